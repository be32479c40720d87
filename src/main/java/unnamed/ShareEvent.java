package unnamed;

/** Posted when the user touches the picture on a share page; the page then hides its notice. */
public class ShareEvent {
}
