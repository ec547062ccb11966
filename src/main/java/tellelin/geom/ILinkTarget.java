package tellelin.geom;

/**
 * 鎖線と連結できるオブジェクトクラスのインターフェース。
 */
public interface ILinkTarget
{
    /** 連結しない（単なる座標位置） */
    public static final short LINK_NONE = 0;

    /** オブジェクトの境界を通過する */
    public static final short LINK_FREE = 1;

    /** オブジェクトの中心を通過する */
    public static final short LINK_CENTER = 2;

    /** 鎖線に距離を返す。
     * @param x 鎖線始点
     * @param y 鎖線始点
     * @return 鎖線始点からの鎖線と接する最短距離
     */
    public double getLinkDistance(double x, double y);

    /** 鎖線の反対側の位置を返す。
     * @param x 鎖線始点
     * @param y 鎖線始点
     * @param dx 鎖線補助点
     * @param dy 鎖線補助点
     * @param mode 鎖線モード
     * @param point 出力値　交点
     * @return true：鎖線が交差する false：鎖線が交差しない。
     */
    public boolean getLinkPoint(double x, double y, double dx, double dy, short mode, double[] point);

    /**
     * 鎖線が垂直に交わる位置を返す。
     * @param x 鎖線始点
     * @param y 鎖線始点
     * @param point 出力値 垂直位置点
     */
    public void getNormal(double x, double y, double[] point);
}
