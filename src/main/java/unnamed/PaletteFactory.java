package unnamed;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.UserBean;

import java.util.List;

/** Builds a new, not yet stored palette; create and update times are now. */
public class PaletteFactory {

    /** The data type new palettes get: the signed-in user's data strategy, 0 when signed out. */
    public static int getDataType() {
        UserBean user = com.pelvevo.colorcapture.MyApplication.getInstance().getAppComponent().getAccountManager().getUser();
        return user == null ? 0 : user.getDataTypeStrategy();
    }

    public static PaletteBean create(String inspiredId, long categoryId, String nameZH, String name, String content,
                                     int sourceType, List<String> colors) {
        return create(inspiredId, categoryId, nameZH, name, content, sourceType, colors, null);
    }

    /** imgPath: the picture the colours were taken from, null when none. */
    public static PaletteBean create(String inspiredId, long categoryId, String nameZH, String name, String content,
                                     int sourceType, List<String> colors, String imgPath) {
        PaletteBean bean = new PaletteBean();
        long now = System.currentTimeMillis();
        bean.setInspiredID(inspiredId);
        bean.setCategoryID(categoryId);
        bean.setNameZH(nameZH);
        bean.setName(name);
        bean.setContent(content);
        bean.setContentZH(content);
        bean.setSourceType(sourceType);
        bean.setColors(colors);
        bean.setImgPath(imgPath);
        bean.setCreateTime(now);
        bean.setUpdateTime(now);
        return bean;
    }
}
