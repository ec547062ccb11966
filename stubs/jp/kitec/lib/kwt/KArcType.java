// Stand-in for the maker's jp.kitec.lib.kwt.KArcType: how an arc is closed, or left open.
package jp.kitec.lib.kwt;

public enum KArcType {
	OPEN, CHORD
}
