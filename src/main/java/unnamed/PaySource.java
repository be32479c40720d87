package unnamed;

/**
 * Names the place a pro page was opened from (the "from" code its callers pass), for analytics.
 */
public final class PaySource {
    private PaySource() {
    }

    public static String fromTag(int tag) {
        switch (tag) {
            case 4: return "photo_random";
            case 5: return "color_card";
            case 7: return "menu_active";
            case 8: return "menu_pro";
            case 9: return "menu_status";
            case 10: return "search";
            case 11: return "share_palette";
            case 14: return "profile_pro";
            case 15: return "profile_subscribe";
            case 16: return "favourite";
            default: return "other_" + tag;
        }
    }
}
