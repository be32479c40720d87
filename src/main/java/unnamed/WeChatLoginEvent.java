package unnamed;

/**
 * A WeChat authorization code arrived: type 1 for login, 2 for binding the account.
 */
public class WeChatLoginEvent {
    public final int type;
    public final String code;

    public WeChatLoginEvent(int type, String code) {
        this.type = type;
        this.code = code;
    }
}
