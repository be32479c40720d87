package unnamed;

/**
 * Posted when InspirationManager holds a newly built list of inspiration categories.
 */
public class RefreshInspiredDataEvent {
}
