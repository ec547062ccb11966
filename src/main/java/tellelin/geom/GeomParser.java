package tellelin.geom;

/**
 * 形状の読み込みに渡されるパーサ。
 */
public class GeomParser {
}
