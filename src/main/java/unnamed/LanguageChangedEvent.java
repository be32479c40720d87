package unnamed;

/**
 * Posted after the app language was changed in the language screen.
 */
public class LanguageChangedEvent {
}
