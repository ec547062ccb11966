package tellelin.geom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.kitec.lib.annotation.DontShrink;

/**
 * 形状クラス名を定義するアノテーション。
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@DontShrink
public @interface GeomName
{
    /** 形状クラス名。 */
    String value();
}
