/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the pens: BRUSH draws the current shape, ERASER draws it with the original picture (wiping
 * strokes off), TEXT places and selects texts.
 */
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, ERASER, TEXT
}
