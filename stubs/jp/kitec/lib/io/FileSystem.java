// Stand-in for the maker's jp.kitec.lib.io.FileSystem: a type only, nothing is called through it.
package jp.kitec.lib.io;

public interface FileSystem {
}
