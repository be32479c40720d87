package unnamed;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;

import java.util.List;

/**
 * The palettes a search looks through (SearchHelper): by default the user's saved palettes and the
 * inspiration categories of the app.
 */
public interface PaletteRepository {

    default List<PaletteBean> getFavouritePalettes() {
        return MyApplication.getInstance().getAppComponent().getPaletteManager().getAllPalettes();
    }

    default List<PalettesListBean> getPalettesList() {
        return MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations();
    }
}
