/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the shapes a stroke draws: free hand, a straight line, or a hollow rectangle.
 */
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE, LINE, HOLLOW_RECT
}
