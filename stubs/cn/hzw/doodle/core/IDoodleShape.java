/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: the shape a brush stroke draws.
 */
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
