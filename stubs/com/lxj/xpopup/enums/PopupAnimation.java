// Stand-in for XPopup's PopupAnimation enum (com.lxj.xpopup.enums): how a popup enters.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScrollAlphaFromTop, ScrollAlphaFromBottom
}
