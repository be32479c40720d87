package unnamed;

/**
 * The screen a PaletteTagPresenter serves (attachView).
 */
public interface PaletteTagView {
}
