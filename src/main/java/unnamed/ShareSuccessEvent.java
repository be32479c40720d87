package unnamed;

/** Posted after the user has shared the app (see ShareAppActivity). */
public class ShareSuccessEvent {
}
