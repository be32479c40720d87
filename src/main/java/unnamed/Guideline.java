/*
 * Places a guide line inside a constraint widget tree at an offset from the parent's start edge
 * (guideBegin), an offset from its end edge (guideEnd), or a ratio (guidePercent); each setter
 * sets one of these and resets the other two to -1. The orientation picks which inherited anchor,
 * J when 1 and K otherwise, is the only anchor the guideline exposes, and S and every slot of R
 * are rewired to it. g adds the solver constraints for the chosen mode, unless setAnchorMargin has
 * marked the position resolved; in that case g pins the anchor's value once and clears the flag.
 * d1 then reads the solved position back into the widget.
 */
package unnamed;

import java.util.HashMap;

public class Guideline extends ConstraintWidget {

  public float guidePercent = -1; // if -1, use guideBegin and guideEnd
  public int guideBegin = -1; // GuideLine's distance to begin of the parent
  public int guideEnd = -1; // GuideLine's distance to end of the parent
  /**
   * Set by setAnchorMargin and reset to false by the next g call that finds n() true on the
   * anchor; h0 and i0 both report it.
   */
  public boolean resolved = false;
  public int orientation = 0; // 0 = horizontal, 1 = vertical
  public int offset = 0;
  /**
   * Starts as K, which matches the default orientation 0; setOrientation switches it between J and
   * K.
   */
  public ConstraintAnchor anchor = K;

  /**
   * Leaves S holding only the guideline's anchor and fills every R slot with it, so lookups
   * through either one reach the same anchor.
   */
  public Guideline() {
    this.S.clear();
    this.S.add(this.anchor);
    final int widgetsCount = this.R.length;
    for (int i = 0; i < widgetsCount; i++) {
      this.R[i] = this.anchor;
    }
  }

  /**
   * Does nothing when L() is null. For orientation 1 the solved position goes to Z0 and the
   * parent's y() goes to z0, with 0 passed for the other two; otherwise the position goes to a1
   * and the parent's U() goes to Y0.
   */
  @Override public void d1(LinearSystem optimizer, boolean optimizeFor) {
    if (L() == null) {
      return;
    }
    int position = optimizer.x(this.anchor);
    if (this.orientation == 1) {
      Z0(position);
      a1(0);
      z0(L().y());
      Y0(0);
    } else {
      Z0(0);
      a1(position);
      Y0(L().U());
      z0(0);
    }
  }

  /**
   * Exposes only the anchor that matches the orientation: LEFT and RIGHT give it when orientation
   * is 1, TOP and BOTTOM when it is 0. Asking for the other axis, or for any type not listed,
   * throws an AssertionError carrying the type name, while the centre, baseline and NONE types
   * give null.
   */
  @Override public ConstraintAnchor p(ConstraintAnchor.Type anchorType) {
    switch (anchorType) {
      case CENTER:
      case CENTER_Y:
      case CENTER_X:
      case BASELINE:
        return null;
      case LEFT:
      case RIGHT: {
        if (orientation == 1) {
          return anchor;
        }
        throw new AssertionError(anchorType.name());
      }
      case TOP:
      case BOTTOM: {
        if (orientation == 0) {
          return anchor;
        }
        throw new AssertionError(anchorType.name());
      }
      case NONE: {
        return null;
      }
      default: {
        throw new AssertionError(anchorType.name());
      }
    }
  }

  public ConstraintAnchor getMainAnchor() {
    return anchor;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override public void g(LinearSystem system, boolean optimizeFor) {
    ConstraintWidgetContainer parent = (ConstraintWidgetContainer) L();
    if (parent == null) {
      return;
    }
    ConstraintAnchor left = parent.p(ConstraintAnchor.Type.LEFT);
    ConstraintAnchor right = parent.p(ConstraintAnchor.Type.RIGHT);
    ConstraintWidget p = this.V;
    // Starts with the parent's LEFT and RIGHT anchors and index 0 of V's U; for orientation 0
    // these become TOP, BOTTOM and index 1, so the code below works on whichever axis applies.
    boolean parentWrapContent = p != null && p.U[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
    if (this.orientation == 0) {
      left = parent.p(ConstraintAnchor.Type.TOP);
      right = parent.p(ConstraintAnchor.Type.BOTTOM);
      p = this.V;
      parentWrapContent = p != null && p.U[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
    }

    if (this.resolved && this.anchor.n()) {
      // The position is already resolved: pin the guideline variable to the anchor's value
      SolverVariable guidelineVariable = system.q(this.anchor);
      system.f(guidelineVariable, this.anchor.e());
      // Even when the position is pinned, a wrap-content parent still gets h relations with
      // arguments 0 and 5: to its far edge in begin mode, and to both edges in end mode.
      if (guideBegin != -1) {
        if (parentWrapContent) {
          system.h(system.q(right), guidelineVariable, 0, 5);
        }
      } else if (guideEnd != -1) {
        if (parentWrapContent) {
          SolverVariable parentRight = system.q(right);
          SolverVariable parentLeft = system.q(left);
          system.h(guidelineVariable, parentLeft, 0, 5);
          system.h(parentRight, guidelineVariable, 0, 5);
        }
      }
      // Clearing the flag makes the pin last for one call only; the next g call builds the mode
      // constraints again unless setAnchorMargin runs first.
      this.resolved = false;
      return;
    }

    // The modes are tested in the order begin, end, percent, so if the public fields set several
    // at once, begin wins; if none is set, no constraint is added.
    if (guideBegin != -1) {
      SolverVariable guidelineVariable = system.q(this.anchor);
      SolverVariable parentLeft = system.q(left);
      system.e(guidelineVariable, parentLeft, guideBegin, 8);
      if (parentWrapContent) {
        SolverVariable parentRight = system.q(right);
        system.h(parentRight, guidelineVariable, 0, 5);
      }

    } else if (guideEnd != -1) {
      SolverVariable guidelineVariable = system.q(this.anchor);
      SolverVariable parentRight = system.q(right);
      // The end offset is passed against the far edge as a negative number, for example guideEnd
      // 40 is sent to e as -40.
      system.e(guidelineVariable, parentRight, -guideEnd, 8);
      if (parentWrapContent) {
        SolverVariable parentLeft = system.q(left);
        system.h(guidelineVariable, parentLeft, 0, 5);
        system.h(parentRight, guidelineVariable, 0, 5);
      }

    } else if (guidePercent != -1.0F) {
      SolverVariable guidelineVariable = system.q(this.anchor);
      SolverVariable parentRight = system.q(right);
      // Only the far-edge variable and the ratio reach LinearSystem.s; the near edge is not used
      // in percent mode.
      system.d(LinearSystem.s(system, guidelineVariable, parentRight, guidePercent));
    }
  }

  @Override public boolean h() {
    return true;
  }

  @Override public boolean h0() {
    return this.resolved;
  }

  public int getGuideBegin() {
    return guideBegin;
  }

  public int getGuideEnd() {
    return guideEnd;
  }

  @Override public boolean i0() {
    return this.resolved;
  }

  public float getGuidePercent() {
    return guidePercent;
  }

  /**
   * Stores the margin on the anchor through t and sets resolved, so the next g call pins the
   * guideline to the anchor's e() value instead of building mode constraints, provided n() holds
   * for the anchor.
   */
  public void setAnchorMargin(int margin) {
    this.anchor.t(margin);
    this.resolved = true;
  }

  public void setGuideBegin(int value) {
    // Negative values are ignored and leave all three modes unchanged; 0 is accepted.
    if (value > -1) {
      guidePercent = -1;
      guideBegin = value;
      guideEnd = -1;
    }
  }

  public void setGuideEnd(int value) {
    if (value > -1) {
      guidePercent = -1;
      guideBegin = -1;
      guideEnd = value;
    }
  }

  /**
   * src must be a Guideline, or the cast throws ClassCastException. Orientation is copied through
   * setOrientation rather than by assigning the field, so the anchor, S and R are rewired as well.
   */
  @Override public void m(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
    super.m(src, map);
    Guideline g = (Guideline) src;
    guidePercent = g.guidePercent;
    guideBegin = g.guideBegin;
    guideEnd = g.guideEnd;
    setOrientation(g.orientation);
  }

  /**
   * Set the guideline position as a ratio, clearing guideBegin and guideEnd
   *
   * @param ratio the ratio
   */
  public void setGuidePercent(float ratio) {
    // The test is ratio > -1, so values such as -0.5 are accepted along with 0 to 1; -1 or lower
    // leaves the state untouched.
    if (ratio > -1) {
      guidePercent = ratio;
      guideBegin = -1;
      guideEnd = -1;
    }
  }

  public void setOrientation(int orientation) {
    // The early return keeps S and R as they are when nothing changes.
    if (this.orientation == orientation) {
      return;
    }
    this.orientation = orientation;
    this.S.clear();
    if (this.orientation == 1) {
      this.anchor = this.J;
    } else {
      this.anchor = this.K;
    }
    this.S.add(this.anchor);
    final int widgetsCount = this.R.length;
    for (int i = 0; i < widgetsCount; i++) {
      this.R[i] = this.anchor;
    }
  }
}
