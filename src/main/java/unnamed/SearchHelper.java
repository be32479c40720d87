/*
 * Turns a typed query into a list of suggestions. When the query is a hex colour, one colour bean
 * comes first, carrying five generated schemes. The palettes that contain that exact colour follow
 * it. Otherwise the suggestions are the palettes whose text fields contain the query. toHex
 * normalizes both the query and each palette colour, so "#f80" and "FF8800" match. The whole
 * result is capped at MAX_RESULTS.
 */
package unnamed;

import android.graphics.Color;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;
import com.pelvevo.colorcapture.bean.pojo.SearchAssociationBean;
import com.pelvevo.colorcapture.bean.pojo.SearchPaletteBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Palette search. Type 1 looks through the user's saved palettes, any other type through the
 * inspiration palettes. A colour typed as hex ("#1E88E5", "1e88e5", "#f80") first gives its colour
 * schemes (complementary, analogous, triadic, split-complementary, shades), then the palettes that
 * hold that colour; other text gives the palettes whose name, description or category contains it.
 */
public class SearchHelper {
    /**
     * The cap includes the colour bean, so a hex query yields that bean plus at most 49 palettes.
     */
    public static final int MAX_RESULTS = 50;

    public final PaletteRepository repository;

    public SearchHelper(PaletteRepository repository) {
        this.repository = repository;
    }

    /** The suggestions for text, computed on the io thread and delivered on the main thread. */
    public Observable<List<SearchAssociationBean>> searchObservable(String text, int type) {
        return Observable.fromCallable(() -> search(text, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<SearchAssociationBean> search(String text, int type) {
        List<SearchAssociationBean> result = new ArrayList<>();
        // The query is trimmed and lower-cased. toHex accepts only lower-case digits a to f, and
        // matches() compares lower-cased fields. A null or blank text gives an empty list.
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) return result;
        String hex = toHex(query);
        if (hex != null) {
            List<SearchPaletteBean> schemes = colorSchemes(Color.parseColor(hex));
            // schemes.get(0) is the Complementary scheme, since colorSchemes builds the schemes in
            // the order of its names array.
            SearchAssociationBean bean = new SearchAssociationBean(true, true, Color.parseColor(hex), hex, schemes.get(0));
            bean.setColorSchemePaletteBeanList(schemes);
            result.add(bean);
        }
        for (PaletteBean palette : palettes(type)) {
            if (result.size() >= MAX_RESULTS) break;
            if (hex != null ? hasColor(palette, hex) : matches(palette, query)) {
                result.add(new SearchAssociationBean(palette.getRealName(), new SearchPaletteBean(palette)));
            }
        }
        return result;
    }

    private List<PaletteBean> palettes(int type) {
        // The favourites are copied into a new list, so the loop below iterates over a snapshot.
        // Inspiration categories whose palette list is null are skipped.
        if (type == 1) return new ArrayList<>(repository.getFavouritePalettes());
        List<PaletteBean> all = new ArrayList<>();
        for (PalettesListBean list : repository.getPalettesList()) {
            if (list.getPalettes() != null) all.addAll(list.getPalettes());
        }
        return all;
    }

    private static boolean matches(PaletteBean palette, String query) {
        for (String field : Arrays.asList(palette.getName(), palette.getNameZH(), palette.getContent(), palette.getContentZH())) {
            if (field != null && field.toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        return false;
    }

    private static boolean hasColor(PaletteBean palette, String hex) {
        if (palette.getColors() == null) return false;
        for (String color : palette.getColors()) {
            // Each stored colour is lower-cased before toHex. A null, malformed or non-hex entry
            // gives null and never equals the query hex.
            if (hex.equalsIgnoreCase(toHex(color == null ? "" : color.toLowerCase(Locale.ROOT)))) return true;
        }
        return false;
    }

    /** "#RRGGBB" (upper case) for a hex colour text, else null. */
    static String toHex(String text) {
        // Both "#1e88e5" and "1e88e5" become "#1E88E5". The input must already be lower case, so
        // "1E88E5" returns null here.
        String s = text.startsWith("#") ? text.substring(1) : text;
        if (!s.matches("[0-9a-f]{3}|[0-9a-f]{6}")) return null;
        // The short form doubles each digit: "f80" becomes "ff8800", then "#FF8800". A four-digit
        // text such as "ff80" fails the pattern and returns null.
        if (s.length() == 3) s = "" + s.charAt(0) + s.charAt(0) + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2);
        return "#" + s.toUpperCase(Locale.ROOT);
    }

    /** Five-colour schemes built around color by hue turns and brightness steps. */
    static List<SearchPaletteBean> colorSchemes(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        String[] names = {"Complementary", "Analogous", "Triadic", "Split complementary", "Shades"};
        float[][] turns = {{0, 0, 180, 180, 0}, {-30, -15, 0, 15, 30}, {0, 120, 240, 0, 120}, {0, 150, 210, 150, 210}, {0, 0, 0, 0, 0}};
        // The values are multipliers on the colour's brightness. For Shades, a brightness of 0.9
        // gives 0.9, 0.72, 0.54, 0.36 and 0.18, while hue and saturation stay the same.
        float[][] values = {{1, 0.7f, 1, 0.7f, 0.45f}, {1, 1, 1, 1, 1}, {1, 1, 1, 0.6f, 0.6f}, {1, 1, 1, 0.7f, 0.7f}, {1, 0.8f, 0.6f, 0.4f, 0.2f}};
        List<SearchPaletteBean> schemes = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            List<String> colors = new ArrayList<>();
            for (int k = 0; k < 5; k++) {
                // Adding 360 before the modulo keeps negative turns within 0 to 360. For hue 350,
                // the Analogous turns -30, -15, 0, 15 and 30 give hues 320, 335, 350, 5 and 20.
                // Math.min keeps the brightness at most 1.
                float[] c = {(hsv[0] + turns[i][k] + 360) % 360, hsv[1], Math.min(1f, hsv[2] * values[i][k])};
                colors.add(ColorUtils.toHex(Color.HSVToColor(c)));
            }
            PaletteBean palette = new PaletteBean();
            palette.setName(names[i]);
            palette.setNameZH(names[i]);
            palette.setColors(colors);
            schemes.add(new SearchPaletteBean(palette, true));
        }
        return schemes;
    }
}
