package unnamed;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.List;

import io.reactivex.Single;

/**
 * The favourite palettes on this device (Room table favourite_palette). A palette deleted by the
 * user stays as a row with act "delete" until a sync has told the server; syncPalettes removes it.
 */
public class PaletteService {
    private static final PaletteService INSTANCE = new PaletteService();

    public static PaletteService getInstance() {
        return INSTANCE;
    }

    private UserPaletteDao dao() {
        return DatabaseManager.getInstance().getDatabase().favouritePaletteDao();
    }

    public Single<Integer> clearPalettes(String userId) {
        return dao().deleteByUserIdAsync(userId);
    }

    public Single<Long> insertPalette(PaletteBean palette) {
        return dao().insertPaletteAsync(palette);
    }

    public Single<List<Long>> insertPalettes(List<PaletteBean> palettes) {
        return dao().insertPalettesAsync(palettes);
    }

    public Single<Integer> updatePalette(PaletteBean palette) {
        return dao().updatePaletteAsync(palette);
    }

    public Single<Integer> updatePalettes(List<PaletteBean> palettes) {
        return dao().updatePalettesAsync(palettes);
    }

    /** Keeps the row with the act "delete" the caller set, for the next sync. */
    public Single<Integer> deletePalette(PaletteBean palette) {
        return dao().updatePaletteAsync(palette);
    }

    public Single<Integer> deletePalettes(List<PaletteBean> palettes) {
        return dao().updatePalettesAsync(palettes);
    }

    /**
     * The user's palettes and those of nobody; without showAll only those of the current data type
     * (and the untyped ones, -1).
     */
    public Single<List<PaletteBean>> queryPalettes(String userId, boolean showAll) {
        return showAll ? dao().getPalettesByUserAsync(userId)
                : dao().getPalettesByUserAndDataTypesAsync(userId, new int[]{-1, PaletteFactory.getDataType()});
    }

    /** Writes a sync's outcome at once: changed rows, new rows, and rows the server has dropped. */
    public void syncPalettes(List<PaletteBean> updates, List<PaletteBean> inserts, List<PaletteBean> deletes) {
        UserPaletteDao dao = dao();
        if (!ListUtils.isEmpty(updates)) {
            dao.updatePalettes(updates);
        }
        if (!ListUtils.isEmpty(inserts)) {
            List<Long> ids = dao.insertPalettes(inserts);
            for (int i = 0; i < ids.size(); i++) {
                inserts.get(i).setID(ids.get(i));
            }
        }
        if (!ListUtils.isEmpty(deletes)) {
            dao.deletePalettes(deletes);
        }
    }
}
