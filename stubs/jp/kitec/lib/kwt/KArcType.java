// Stand-in for the maker's jp.kitec.lib.kwt.KArcType: how an arc is closed when filled.
package jp.kitec.lib.kwt;

public enum KArcType {
	CHORD
}
