// Stand-in for the maker's jp.kitec.lib.annotation.DontShrink: marks a type to keep when shrinking.
package jp.kitec.lib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface DontShrink {
}
