package unnamed;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.http.DailyColorCardsResponse;

/**
 * Turns server palette records into the app's palettes.
 */
public final class PaletteDataType {
    private PaletteDataType() {
    }

    /** A today's card as an inspiration palette (its server id as InspiredID). */
    public static PaletteBean toPaletteBean(DailyColorCardsResponse response) {
        PaletteBean bean = new PaletteBean();
        bean.setInspiredID(response.getId());
        bean.setName(response.getName());
        bean.setNameZH(response.getName());
        bean.setColors(response.getColors());
        bean.setContent(response.getContent());
        bean.setContentZH(response.getContent());
        return bean;
    }
}
