/*
 * Keeps colour lists of several types in a SparseArray cache keyed by type number. Types 1 to 6
 * are each built from a palette class, and type 0 is an empty list with localized names.
 * loadAllTypes clears the cache and returns an Observable that refills types 0 to 6 once it is
 * subscribed, so name lookups, getTypeItems and randomColorJson find data only after that stream
 * has run. The current type is stored in the app settings. Random colours come from the cached
 * list of a type, while type 0 draws instead from the user's saved palettes through getPalette.
 */
package unnamed;

import android.util.SparseArray;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.RandomColorBean;
import com.pelvevo.colorcapture.bean.pojo.RandomColorJsonBean;
import com.pelvevo.colorcapture.bean.pojo.RandomColorJsonListBean;
import com.pelvevo.colorcapture.ui.view.EditColorCardRandomTypeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RandomColorRepository {

    public MyApplication app;

    /**
     * Created lazily by getTypeCache; randomColorJson reads this field directly, so getTypeCache
     * or loadType must have run before it.
     */
    public SparseArray<RandomColorJsonListBean> colorListCache;

    public RandomColorRepository(MyApplication app) {
        this.app = app;
    }

    /**
     * Runs through Observable.create on subscription: it fills every type's entry, then emits a
     * single TRUE and completes. An exception from any loadType ends the stream with onError
     * instead. Because SparseArray keeps its keys sorted, the loading order does not affect the
     * order of iteration.
     */
    private void loadAllTypesInto(ObservableEmitter<Boolean> emitter) throws Exception {
        loadType(0);
        loadType(3);
        loadType(4);
        loadType(5);
        loadType(1);
        loadType(2);
        loadType(6);
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }

    /**
     * Builds the list for one type, tags it with that type and stores it in the cache, replacing
     * any earlier entry under that key. Any number outside 1 to 6, including 0, gets the empty
     * list named by string resources but is still cached under the number passed; for example,
     * loadType(9) stores an empty list at key 9.
     */
    public final RandomColorJsonListBean loadType(int type) {
        RandomColorJsonListBean bean;
        switch (type) {
            case 1:
                bean = buildListBean(new HtmlColorPalette());
                break;
            case 2:
                bean = buildListBean(new PresetPalette4());
                break;
            case 3:
                bean = buildListBean(new CopicColorTable());
                break;
            case 4:
                bean = buildListBean(new ChineseTraditionalPalette());
                break;
            case 5:
                bean = buildListBean(new NipponColorPalette());
                break;
            case 6:
                bean = buildListBean(new PantoneColorPalette());
                break;
            case 0:
            default:
                bean = new RandomColorJsonListBean(app.getString(R.string.color_card_random_color_palette_en),
                        app.getString(R.string.color_card_random_color_palette_zh),
                        app.getString(R.string.color_card_random_color_palette_zh_hant),
                        new ArrayList<RandomColorJsonBean>(0));
                break;
        }
        bean.setType(type);
        getTypeCache().put(type, bean);
        return bean;
    }

    /**
     * Arrays.asList wraps the palette's colour array as a fixed-size list backed by that array, so
     * entries cannot be added or removed.
     */
    public final RandomColorJsonListBean buildListBean(ColorPalette colorPalette) {
        return new RandomColorJsonListBean(colorPalette.getName(), colorPalette.getChineseName(), colorPalette.getTraditionalChineseName(),
                Arrays.asList(colorPalette.getColors()));
    }

    /**
     * Creates the cache on first use, so callers never receive null from here.
     */
    public SparseArray<RandomColorJsonListBean> getTypeCache() {
        if (colorListCache == null) {
            colorListCache = new SparseArray<>();
        }
        return colorListCache;
    }

    /**
     * Returns the cached list's display name, or an empty string when that type has not been
     * loaded.
     */
    public String getShowNameByType(int type) {
        RandomColorJsonListBean bean = getTypeCache().get(type);
        if (bean != null) {
            return bean.showName();
        }
        return "";
    }

    public String getCurrentTypeName() {
        RandomColorJsonListBean bean = getTypeCache().get(getCurrentType());
        if (bean != null) {
            return bean.showName();
        }
        return "";
    }

    /**
     * Gives the same result as getCurrentTypeName.
     */
    public String getSelectedTypeName() {
        RandomColorJsonListBean bean = getTypeCache().get(getCurrentType());
        if (bean != null) {
            return bean.showName();
        }
        return "";
    }

    /**
     * Reads the settings on every call instead of keeping a copy, so a call to setCurrentType
     * takes effect at once.
     */
    public int getCurrentType() {
        int randomColorType = app.getAppComponent().getSettings().getRandomColorType();
        // -100 falls back to type 1
        if (randomColorType == -100) {
            randomColorType = 1;
        }
        return randomColorType;
    }

    public void setCurrentType(int type) {
        app.getAppComponent().getSettings().setRandomColorType(type);
    }

    /**
     * Walks indexes 0 to size-1 and uses each one as a key. This finds every entry only while the
     * keys run without gaps from 0, as loadAllTypes leaves them. Lists whose data is null are
     * skipped.
     */
    public List<EditColorCardRandomTypeView.TypeItem> getTypeItems() {
        List<EditColorCardRandomTypeView.TypeItem> types = new ArrayList<>();
        for (int i = 0; i < getTypeCache().size(); i++) {
            RandomColorJsonListBean bean = getTypeCache().get(i);
            if (bean != null && bean.getData() != null) {
                types.add(new EditColorCardRandomTypeView.TypeItem(bean.showName(), bean.getType()));
            }
        }
        return types;
    }

    /**
     * Compares hex codes ignoring case, so "#FF0000" matches a stored "#ff0000". Every type is
     * searched and a later match overwrites an earlier one, so the last match in key order wins.
     * With no match, the result is the hex itself when returnDefaultHex is true, or an empty
     * string otherwise.
     */
    public String findRealName(String hex, boolean returnDefaultHex) {
        String realName = returnDefaultHex ? hex : "";
        if (getTypeCache() != null && getTypeCache().size() > 0) {
            for (int i = 0; i < getTypeCache().size(); i++) {
                RandomColorJsonListBean bean = getTypeCache().get(i);
                if (bean != null && bean.getData() != null) {
                    for (RandomColorJsonBean randomColorJsonBean : bean.getData()) {
                        if (randomColorJsonBean.getHex().toLowerCase().equals(hex.toLowerCase())) {
                            realName = randomColorJsonBean.getRealName();
                        }
                    }
                }
            }
        }
        return realName;
    }

    /**
     * Type 0 picks a colour from a random saved palette and gives it no real name. Other types
     * take both the hex and the real name from a random entry of that type's cached list.
     */
    public RandomColorBean randomColor(int type) {
        if (type == 0) {
            PaletteBean palette = getPalette();
            // Math.random() lies in [0, 1), so the truncated product is always a valid index: with
            // 5 colours, 0.99 gives 4.
            int index = (int) (Math.random() * palette.getColors().size());
            return new RandomColorBean(palette.getColors().get(index), "");
        } else {
            RandomColorJsonBean json = randomColorJson(type);
            return new RandomColorBean(json.getHex(), json.getRealName());
        }
    }

    /**
     * Returns null for type 0, whose colours are not stored in the cache, and for a type with no
     * cached list.
     */
    public RandomColorJsonBean randomColorJson(int type) {
        if (type == 0) {
            return null;
        }
        RandomColorJsonListBean listBean = colorListCache.get(type);
        if (listBean != null) {
            int size = listBean.getData().size();
            int index = (int) (Math.random() * size);
            return listBean.getData().get(index);
        }
        return null;
    }

    public PaletteBean getPalette() {
        // A random saved palette; with none saved, five random HTML colours.
        List<PaletteBean> palettes = app.getAppComponent().getPaletteManager().getAllPalettes();
        // A null list and an empty one both lead to the generated palette, which gets colours but
        // no name here.
        if (palettes == null || palettes.isEmpty()) {
            PaletteBean palette = new PaletteBean();
            List<String> colors = new ArrayList<>();
            for (int i = 0; i < 5; i++) colors.add(randomColorJson(1).getHex());
            palette.setColors(colors);
            return palette;
        }
        return palettes.get((int) (Math.random() * palettes.size()));
    }

    /**
     * A new palette of five colours drawn as the editor's random button draws them with the
     * current type: type 0 takes a saved palette's colours, any other type a colour of its list
     * for each place. Its name is the one the random button gives the card.
     */
    public PaletteBean randomPalette() {
        // The type is read once, so all five places draw from the same source.
        int type = getCurrentType();
        PaletteBean source = type == 0 ? getPalette() : null;
        List<String> colors = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            String hex = type == 0 ? source.getColor(i) : randomColor(type).getHex();
            // A saved palette of fewer colours is filled up with web colours, as getPalette does.
            colors.add(hex.isEmpty() ? randomColorJson(1).getHex() : hex);
        }
        PaletteBean palette = new PaletteBean();
        palette.setColors(colors);
        // Type 0 keeps the saved palette's real name; other types join the type's show name with a
        // suffix from SuffixUtils. The same string fills both name fields.
        String name = type == 0 ? source.getRealName() : getShowNameByType(type) + SuffixUtils.getNameSuffix();
        palette.setName(name);
        palette.setNameZH(name);
        return palette;
    }

    public Observable<Boolean> loadAllTypes() {
        // The cache is cleared when this is called, but refilling waits for a subscriber, so until
        // then name lookups return empty strings.
        getTypeCache().clear();
        return Observable.create(this::loadAllTypesInto);
    }
}
