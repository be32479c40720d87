package unnamed;

/**
 * Takes no arguments and always carries the same wifi-only download message.
 */
public class tu extends iu {
    private static final String DEFAULT_MSG = "Only allows downloading this task on the wifi network type";

    public tu() {
        super(DEFAULT_MSG);
    }
}
