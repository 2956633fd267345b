/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: a pen kind (brush, eraser, text).
 */
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
