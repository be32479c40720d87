package unnamed;

/** Posted when the favourites were reloaded from the store, so their pages show them afresh. */
public class FavouriteRefreshEvent {
}
