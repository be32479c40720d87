/*
 * Builds tag lists for the palette screen. getPopularTags counts the words in the names of the
 * palettes in every inspiration group and keeps the words seen more than ten times. getSearchTags
 * returns a fixed list of localized strings. attachView stores the view and then calls the empty
 * onBindView hook. releaseResources cancels every task in the shared TaskManager, not only the
 * ones this presenter started.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调色板标签类
 */

public class PaletteTagPresenter {
    public PaletteTagView presenter;

    public void onBindView() {

    }

    public void attachView(PaletteTagView presenter) {
        this.presenter = presenter;
        onBindView();
    }

    public void releaseResources() {
        TaskManager.getInstance().cancelAll();
    }

    /**
     * @param palettes 要统计名称单词的调色板
     * @param result  统计标签的hash图
     */
    public void accumulateWordCounts(List<PaletteBean> palettes, Map<String, Integer> result) {
        for (PaletteBean palette : palettes) {
            String chineseName = palette.getName();
            // Names are split on single spaces, so runs of spaces produce empty strings, which the
            // length check below then drops.
            String[] words = chineseName.split(" ");
            for (String word : words) {
                // Lower-casing uses the default locale. After lower-casing, a word counts only if
                // it is longer than two characters, passes DensityUtils.isIgnoredWord and is not
                // on the inline stop list.
                word = word.toLowerCase();
                // 符合规则的才是我们认可的Tag
                if (word.length() > 2 && !DensityUtils.isIgnoredWord(word) &&
                        !word.equals("the") && !word.equals("with") &&
                        !word.equals("for") && !word.equals("and") &&
                        !word.equals("van") && !word.equals("gogh") &&
                        !word.equals("andz") && !word.equals("by") &&
                        !word.equals("of")) {
                    // Accepted words are title-cased, so "BLUE", "blue" and "Blue" all count under
                    // the key "Blue".
                    word = word.substring(0, 1).toUpperCase() + word.substring(1);
                    // A known word has its count raised by one; a new word starts at 1.
                    if (result.containsKey(word)) {
                        result.put(word, result.get(word) + 1);
                    } else {
                        result.put(word, 1);
                    }
                }
            }
        }
    }

    // 获取流行标签
    public List<String> getPopularTags() {
        List<String> tags = new ArrayList<>();
        Map<String, Integer> result = new HashMap<>();
        // The inspiration list is fetched again through the app component for the size check and
        // for each index on every pass.
        for (int i = 0; i < MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations().size(); i++) {
            PalettesListBean data = MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations().get(i);
            accumulateWordCounts(data.getPalettes(), result);
        }
        LogUtils.i(result.size());
        LogUtils.i(result);
        // A word needs at least 11 occurrences, so a count of 10 is left out. HashMap iteration
        // means the tags come back in no defined order.
        for (Map.Entry<String, Integer> entry : result.entrySet()) {
            if (entry.getValue() > 10) {
                tags.add(entry.getKey());
            }
        }
        return tags;
    }

    // 搜索标签
    public List<String> getSearchTags() {
        Context context = MyApplication.getInstance();
        List<String> tags = new ArrayList<>();
        tags.add(context.getString(R.string.search_tag_colour));
        tags.add(context.getString(R.string.search_tag_gold));
        tags.add(context.getString(R.string.search_tag_silver));
        tags.add(context.getString(R.string.search_tag_red));
        tags.add(context.getString(R.string.search_tag_yellow));
        tags.add(context.getString(R.string.search_tag_blue));
        tags.add(context.getString(R.string.search_tag_green));
        tags.add(context.getString(R.string.search_tag_cyan));
        tags.add(context.getString(R.string.search_tag_pink));
        tags.add(context.getString(R.string.search_tag_purple));
        tags.add(context.getString(R.string.search_tag_black));
        tags.add(context.getString(R.string.search_tag_white));
        tags.add(context.getString(R.string.search_tag_bottle));
        tags.add(context.getString(R.string.search_tag_jade));
        tags.add(context.getString(R.string.search_tag_stone));
        tags.add(context.getString(R.string.search_tag_picture));
        tags.add(context.getString(R.string.search_tag_flower));
        tags.add(context.getString(R.string.search_tag_box));
        return tags;
    }
}
