// Stand-in for the maker's jp.kitec.lib.geom.K2DPathFigureLine: a marker type, nothing is called through it.
package jp.kitec.lib.geom;

public interface K2DPathFigureLine {
}
