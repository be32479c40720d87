/*
 * loadData asks the server for today's cards and hands them to the view's adapter. A request
 * error, or an empty or null answer, shows up to CARDS inspiration palettes instead. Both paths
 * end in show, which also hides the content when the list is empty. The swipe handlers fire their
 * requests and return at once, and their outcomes never reach the view.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.bean.PalettesBean;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.http.DailyColorCardsResponse;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import io.reactivex.schedulers.Schedulers;

/**
 * The old Today page's logic: today's cards from the server (else six inspiration palettes picked
 * by the date), the one-time guide, and what a swipe does: right saves the palette to the
 * favourites and tells the server "like", left tells it "dislike".
 */
public class TodayPresenter {
    public static final int CARDS = 6;

    public final TodayContract.View view;

    public TodayPresenter(TodayContract.View view) {
        this.view = view;
    }

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    public void loadData() {
        RxUtils.wrap(app().getAppComponent().getApiService().getDailyColorCards())
                .setShowLoading(false).setShowErrorToast(false).toObservable()
                .subscribe(response -> show(fromServer(response.getData())), error -> show(fromInspiration()));
    }

    private void show(List<PalettesBean> palettes) {
        view.getAdapter().setData(palettes);
        view.setContentVisible(!palettes.isEmpty());
    }

    private static List<PalettesBean> fromServer(List<DailyColorCardsResponse> cards) {
        List<PalettesBean> palettes = new ArrayList<>();
        // A null or empty server answer takes the same fallback as a failed request.
        if (cards == null || cards.isEmpty()) return fromInspiration();
        for (DailyColorCardsResponse card : cards) {
            palettes.add(toPalettes(PaletteDataType.toPaletteBean(card)));
        }
        return palettes;
    }

    private static List<PalettesBean> fromInspiration() {
        List<PaletteBean> all = new ArrayList<>();
        for (PalettesListBean list : app().getAppComponent().getInspirationManager().getInspirations()) {
            all.addAll(list.getPalettes());
        }
        // The seed is the number of whole days since the epoch (UTC), so within one day the
        // shuffle picks the same cards, given the same inspiration list in the same order. For
        // example, every time from 0 to 86399999 ms gives seed 0, and 86400000 ms gives seed 1.
        Collections.shuffle(all, new Random(System.currentTimeMillis() / 86400000L));
        List<PalettesBean> palettes = new ArrayList<>();
        // Takes the first six cards after the shuffle, or all of them when fewer exist. With no
        // cards the list is empty, and show hides the content.
        for (PaletteBean bean : all.subList(0, Math.min(CARDS, all.size()))) {
            palettes.add(toPalettes(bean));
        }
        return palettes;
    }

    private static PalettesBean toPalettes(PaletteBean bean) {
        int id;
        try {
            // A null or non-numeric inspired id makes parseInt throw, and the id falls back to 0.
            // That 0 is then what the like and dislike requests send and what a saved favourite
            // stores.
            id = Integer.parseInt(bean.getInspiredID());
        } catch (NumberFormatException e) {
            id = 0;
        }
        return PalettesBean.Build(id, bean.getNameZH(), bean.getName(), PalettesBean.PaletteSourceTypeToday, bean.getColors());
    }

    /** The guide shows until its "Got it" was tapped once. */
    public boolean shouldShowGuide() {
        // The stored count defaults to 0, and any other value hides the guide.
        return app().getSettings().getTodayGuideCount(0) == 0;
    }

    public void onSwipedRight(int position, PalettesBean palette) {
        PaletteBean bean = new PaletteBean();
        bean.setInspiredID(String.valueOf(palette.getID()));
        bean.setName(palette.getName());
        bean.setNameZH(palette.getNameZH());
        bean.setColors(palette.getColors());
        bean.setSourceType(PalettesBean.PaletteSourceTypeToday);
        // The save runs on the io scheduler and only logs the position or the error. The like
        // request goes out at the same time, whether or not the save succeeds.
        app().getAppComponent().getPaletteManager().savePaletteRemote(bean, false)
                .subscribeOn(Schedulers.io())
                .subscribe(saved -> LogUtils.i("today saved", position), LogUtils::e);
        RxUtils.wrap(app().getAppComponent().getApiService().likeDailyColorCard(String.valueOf(palette.getID())))
                .setShowLoading(false).setShowErrorToast(false).subscribe();
    }

    public void onSwipedLeft(int position, PalettesBean palette) {
        // position is unused. The dislike goes out with error toasts off, and its result is
        // ignored.
        RxUtils.wrap(app().getAppComponent().getApiService().dislikeDailyColorCard(String.valueOf(palette.getID())))
                .setShowLoading(false).setShowErrorToast(false).subscribe();
    }
}
