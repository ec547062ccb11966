/*
 * Static helpers for 2D geometry (points, angles, lines, segments, circles, ellipses) plus a few
 * 3-component vector operations. The getLineEquation2D trio turns a line into unit-normal form a·x
 * + b·y + c = 0. The intersection, perpendicular, distance and parallel tests then solve 2x2
 * systems from those coefficients by Cramer's rule, and treat a determinant below EPS as parallel.
 * Point-on-segment tests combine EPS-tolerant point equality with the clamped perpendicular
 * distance, and the line-relation tests are built from those. Many results pass through norm,
 * which rounds to 8 decimals, and are returned or written into a caller's array at indices 0 and
 * 1.
 */
package tellelin.geom.util;

/**
 * TelleLin 計算ユーティリティ
 */
@Deprecated
public class ToolMath {

    //精度ここから///////////////////////////////////////////////////////////////////////
    /**
     * イプシロン
     */
    public static final double EPS = 0.0010f;
    /**
     * Floors f onto a grid of 10^(s-1), so s-1 decimals are kept: f=3.14159, s=3 gives kei=100,
     * floor(314.159)=314, result 3.14. Because Math.floor is used, negatives move down: -1.234
     * with s=2 gives floor(-12.34)=-13, so -1.3.
     */
    static public double kirisute(double f, int s) {
        double kei = Math.pow(10, s - 1);
        return Math.floor(f * kei) / kei;
    }
    //精度ここまで///////////////////////////////////////////////////////////////////////
    public static final double D2R = (Math.PI) / 180.0f;

    //外積ここから///////////////////////////////////////////////////////////////////////
    /**
     * 点結合に対して最初の２つの点から得られる
     * ２つのベクトルの外積を計算する。
     */
    @Deprecated
    public static double getNaiseki(double p0x, double p0y,
            double p1x, double p1y,
            double p2x, double p2y) {
        // Returns the z part of (p1-p0)×(p2-p0), which is positive when p2 is counterclockwise
        // from p1 around p0 (y up). For p0=(0,0), p1=(1,0), p2=(0,1) it is 1·1-0·0=1.
        double dx1, dx2, dy1, dy2;
        dx1 = p1x - p0x;
        dy1 = p1y - p0y;
        dx2 = p2x - p0x;
        dy2 = p2y - p0y;
        return (dx1 * dy2 - dx2 * dy1);
    }
    /**
     * Same formula as getNaiseki: zero for collinear points, and its absolute value is twice the
     * area of triangle p0,p1,p2.
     */
    public static double crossProduct(double p0x, double p0y,
            double p1x, double p1y,
            double p2x, double p2y) {
        double dx1, dx2, dy1, dy2;
        dx1 = p1x - p0x;
        dy1 = p1y - p0y;
        dx2 = p2x - p0x;
        dy2 = p2y - p0y;
        return (dx1 * dy2 - dx2 * dy1);

    }
    //外積ここまで///////////////////////////////////////////////////////////////////////
    //2Dグラフィック幾何学
    //二次元座標系における幾何学計算、及び、
    //アフィン変換ここから///////////////////////////////////////////////////////////////////

    /**
     * 指定のベクトル間の「範囲間の角量を返す。」
     * @param s 基準角
     * @param e 比較角
     * @return (0から360)
     */
    public static double getAnglGapDeg(double s, double e) {
        // The gap is measured counterclockwise from s to e in degrees: s=350, e=10 gives -340,
        // which wraps to 20.
        e -= s;
        e = getAngl360(e);
        return e;
    }

    /**
     * Both angles are wrapped into 0..2π first and then subtracted, so direction is lost and the
     * wrap-around arc is not taken: s=0.1, e=6.2 gives 6.1.
     */
    public static double getAnglGapRad(double s, double e) {
        s = getAngl2PI(s);
        e = getAngl2PI(e);
        return Math.abs(s - e);
    }

    /**
     * 指定の角度が範囲内にあるかどうか
     */
    public static boolean isInnerAngl2PI(double s, double e, double a) {
        // All three values go through getAngl360, so they are treated as degrees before the range
        // test.
        return ToolMath.isInnerAngl360(ToolMath.getAngl360(s),
                ToolMath.getAngl360(e),
                ToolMath.getAngl360(a));
    }

    /**
     * 指定の角度（度）が範囲内にあるかどうか
     */
    public static boolean isInnerAngl360(double s, double e, double a) {
        // Raising ee until it is not below ss makes the range run counterclockwise from s to e,
        // even across 0.
        double ss = s;
        double ee = e;
        double aa = a;

        while (ss > ee) {
            ee += 360;
        }

        // Shifts everything so the range starts at 0. aa is only raised until it is non-negative,
        // so a must lie less than 360 above s, which holds for inputs already in 0..360.
        ss -= s;
        ee -= s;
        aa -= s;

        while (aa < 0) {
            aa += 360f;
        }

        // Comparisons are strict, so a equal to either end is outside. Example s=300, e=30, a=10:
        // ee=390, then ss=0, ee=90, aa=-290→70, and 0<70<90 gives true. For s==e the range is
        // empty.
        if (ss < aa && aa < ee) {
            return true;
        }

        return false;
    }

    public static double getLengthToArcStartEnd(double cx, double cy, double r,
            double s, double x, double y) {
        // Angle s is in degrees (converted with D2R). The method finds the point at that angle on
        // the circle of radius r about (cx,cy) and returns its distance to (x,y).
        double xx = cx + r * Math.cos(s * D2R);
        double yy = cy + r * Math.sin(s * D2R);
        return getLength2D(x, y, xx, yy);
    }

    /**
     * 0度を含む 0~2(PI) 回転座標系を持つ
     * @param angl 角度（ラジアン）
     * @param rat ラチェット数
     * @return 角度（ラジアン）実数値
     */
    public static double rachet(double angl, int rat) {
        double tmp;

        // One step of 2π/rat is added before snapping, so the output is the step after the nearest
        // one: rat=4, angl=0.1 gives 1.671, which snaps to π/2.
        angl += (Math.PI * 2) / rat;

        // Only wraps downward, so negative inputs stay negative and may match no step in the loop
        // below.
        while(angl >= Math.PI * 2) {
            angl -= Math.PI * 2;
        }

        // i runs up to rat, so angles just under 2π snap to 2π rather than 0. If no step is within
        // half a step, angl is returned unsnapped.
        for (int i = 0; i < rat + 1; i++) { // ラチェット処理
            tmp = Math.abs(angl - ((Math.PI * 2) * i) / rat);
            if (tmp < ((Math.PI) / rat)) {
                angl =  (Math.PI * 2 / rat) * i;
                break;
            }
        }
        return angl;
    }

    public static double getAngle2Lines(double x1, double y1,
            double x2, double y2, double x3, double y3) {
        double angl1, angl2;

        // Both rays start at the vertex (x2,y2). The result is the counterclockwise turn from the
        // ray to p1 to the ray to p3, in 0..2π. For p1=(1,0), p2=(0,0), p3=(0,1) it is π/2, and
        // swapping p1 and p3 gives 3π/2.
        angl1 = ToolMath.getAngle2D(x2, y2, x1, y1);
        angl2 = ToolMath.getAngle2D(x2, y2, x3, y3);

        angl2 -= angl1;
        return ToolMath.getAngl2PI(angl2);
    }

    /**
     * 二点がつくる角度（ラジアン）を返す。
     * @return    基準点P1からみたP2の角度（ラジアン）を返す。
     */
    public static double getAngle2D(double x1, double y1, double x2, double y2) {
        // Result lies in 0..2π. When the two points coincide, the else branch computes atan(0/0),
        // so NaN is returned.
        double dx = x2 - x1;
        double dy = y2 - y1;
        int area;

        // Each branch turns (dx,dy) by a whole number of quarter turns into the first quadrant and
        // records that number in area. area 3 turns a quarter turn counterclockwise, area 1 a
        // quarter turn clockwise, and area 2 a half turn.
        if (dx >= 0) { // 0度を中心にして
            if (dy >= 0) { area = 0; }
            else { area = 3;
                double t = dx;
                dx = -dy;
                dy = t;
            }
        } else { // 180度を中心にして
            if (dy >= 0) { area = 1;
                double t = dx;
                dx = dy;
                dy = -t;
            }
            else { area = 2;
                dx = -dx;
                dy = -dy;
            }
        }

        double a;
        // atan is taken of whichever ratio is at most 1, which keeps it away from dividing by a
        // tiny dx: (0,5) gives area 0 and π/2 - atan(0) = π/2.
        if (dy > dx) {
            a = Math.PI / 2 - Math.atan(dx / dy);
        }
        else {
            a = Math.atan(dy / dx);
        }

        // Adds back the quarter turns removed above to get the true angle.
        return a + area * Math.PI / 2;
    }

    //　座標系同士での立ち位置から座標系でのベクトル成分
    public static double getX(double x, double y, double x1, double y1, double x2, double y2) {
        // Gives the x coordinate of (x,y) in a frame with origin p1 and x axis pointing toward p2,
        // by projecting onto the unit direction. With p1=(0,0), p2=(0,1) and the point (0,3),
        // rot=π/2 and the result is 3.
        double rot = ToolMath.getAngle2D(x1, y1, x2, y2); // 角度
        double cc = Math.cos(rot);
        double ss = Math.sin(rot);

        x -= x1;
        y -= y1;

        return ToolMath.norm(x * cc + y * ss);
    }

    //　指定座標要素を含んでいるかどうか
    public static boolean inIncludeLine(double p1x, double p1y,
            double p2x, double p2y,
            double p3x, double p3y,
            double p4x, double p4y) {
        // True when both endpoints of segment 1-2 lie on segment 3-4 within EPS. Since a segment
        // is convex, that puts all of 1-2 inside 3-4.
        if (isOnLimitLinePoint2D(p1x, p1y, p3x, p3y, p4x, p4y)
                && isOnLimitLinePoint2D(p2x, p2y, p3x, p3y, p4x, p4y)) {
            return true;
        }
        return false;
    }

    // 座標系同士での立ち位置から座標系でのベクトル成分
    public static double getY(double x, double y, double x1, double y1, double x2, double y2) {
        // Gives the y coordinate in the same frame as getX, positive on the left of p1→p2. With
        // p1→p2 pointing up, the point (1,0) gives -1·1+0 = -1.
        double rot = ToolMath.getAngle2D(x1, y1, x2, y2); // 角度

        double cc = Math.cos(rot);
        double ss = Math.sin(rot);

        x -= x1;
        y -= y1;
        return ToolMath.norm(-x * ss + y * cc);
    }

    public static int getQuadrant(double px, double py, double x1, double y1, double x2, double y2) {
        double baseangl = ToolMath.getAngle2D(x1, y1, x2, y2);
        double angl = ToolMath.getAngle2D(x1, y1, px, py);
        // The angle of p relative to the baseline p1→p2 is shifted into 0..2π and then bucketed by
        // quarter turn. A point on the baseline ray gives 1. With the baseline along +x, the point
        // (-1,1) is at 3π/4 and gives 2.
        double res = ((angl - baseangl) < 0.0f) ? ((angl - baseangl) + (Math.PI * 2)) : angl - baseangl;

        if (res >= 0.0f && res < Math.PI / 2) { return 1; }
        if (res >= Math.PI / 2 && res < Math.PI) { return 2; }
        if (res >= Math.PI && res < (3 * Math.PI / 2)) { return 3; }
        return 4;
    }

    /**
     * 度の角度
     * @param d 角度（度）
     * @return 0から360度系の角度を返す
     */
    public static double getAngl360(double d) {
        // Loops by whole turns, so run time grows with the size of d. The result is in 0..360
        // inclusive: 360 and 720 both come back as 360.
        while (d < 0) { d += 360; }
        while (d > 360) { d -= 360; }
        return d;
    }

    public static double getAngl2PI(double d) {

        // Values within EPS of zero become exactly 0 before wrapping, so -0.0005 gives 0 rather
        // than nearly 2π, while -0.002 gives 2π-0.002.
        if (Math.abs(d) < EPS) {
            d = 0.0f;
        }

        while (d < 0) { d += Math.PI * 2; }
        while (d > Math.PI * 2) { d -= Math.PI * 2; }

        return d;
    }

    /**
     * 2D平面での回転。
     */
    public static void rotation2D(double xc, double yc, double rot, double xsrc, double ysrc, double res[]) {
        // Using -rot in this transposed matrix gives a normal counterclockwise turn by rot.
        // Rotating (1,0) about the origin by π/2 gives cc=0, ss=-1, so res=(0,1). With a null res
        // nothing is stored.
        double cc = Math.cos(-rot);
        double ss = Math.sin(-rot);

        xsrc -= xc;
        ysrc -= yc;

        if (res != null) {
            res[0] = ToolMath.norm(xsrc * cc + ysrc * ss + xc);
            res[1] = ToolMath.norm(-xsrc * ss + ysrc * cc + yc);
        }
    }

    /**
     * 点間距離を求める。
     */
    public static double getLength2D(double x1, double y1, double x2, double y2) {
        return ToolMath.norm(Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
    }

    /**
     * 2点が同一点であるかどうか
     * @return 同一点である場合、trueを返す。
     */
    public static boolean isSame2D(double p1x, double p1y,
            double p2x, double p2y) {
        // Each axis is tested on its own, so this is a 2·EPS square, not a circle: offsets of
        // 0.0009 on both axes still count as the same point, although the distance is about
        // 0.00127.
        if (Math.abs(p2x - p1x) < EPS
                && Math.abs(p2y - p1y) < EPS) {
            return true;
        }
        return false;
    }

    /**
     * 2線が完全に一致しているかどうかの判定
     * ２線とは、基・終点の組み合わせが２つラインデータとして、
     * どちらも同じ位置である場合のことをいう。
     * また向きが逆の場合も同一線とみなす。
     */
    public static boolean isSameLine(double pa1x, double pa1y,
            double pa2x, double pa2y,
            double pb1x, double pb1y,
            double pb2x, double pb2y) {
        // Endpoints may match in the same order or in reverse order.
        if ((isSame2D(pa1x, pa1y, pb1x, pb1y) && isSame2D(pa2x, pa2y, pb2x, pb2y))
                || (isSame2D(pa1x, pa1y, pb2x, pb2y) && isSame2D(pa2x, pa2y, pb1x, pb1y))) {
            return true;
        }

        return false;
    }

    /**
     * Aの線がBの線分に含まれているかどうかを求める。
     *
     * (CAD的には、線上に点が乗っているかどうかを判定することに相当する)
     * つまり、一直線上にあっただけでは判定できない。
     * 両端の点の位置関係、つまり外か内かを判定する。
     */
    public static boolean isIncludeLine(double pa1x, double pa1y,
            double pa2x, double pa2y,
            double pb1x, double pb1y,
            double pb2x, double pb2y) {
        // Both A endpoints must be on segment B; lying on B's infinite line is not enough.
        if (isOnLimitLinePoint2D(pa1x, pa1y, pb1x, pb1y, pb2x, pb2y)
                && isOnLimitLinePoint2D(pa2x, pa2y, pb1x, pb1y, pb2x, pb2y)) {
            return true;
        }

        return false;
    }

    /**
     * 直線同士が重なっているかどうかを判定する。
     *
     * 直線に含まれていればよい
     * 線が少しでも重なっていればＯＫ
     * 重なった範囲は問わない。
     * 平行の際は、一直線上にあるとする
     */
    public static boolean isRelatePara2Line(double pa1x, double pa1y,
            double pa2x, double pa2y,
            double pb1x, double pb1y,
            double pb2x, double pb2y) {

        // Both B endpoints must lie within EPS of the infinite line through A. If A's two points
        // coincide, isOnLine gets the -1 distance and this returns false.
        if (!ToolMath.isOnLine(pa1x, pa1y, pa2x, pa2y, pb1x, pb1y, pb2x, pb2y)) {
            // 一直線上にない
            return false;
        }

        // Checking all four endpoints catches A inside B, B inside A, and partial overlap.
        // Touching at a single shared endpoint counts as overlap.
        if (!(ToolMath.isOnLimitLinePoint2D(pa1x, pa1y, pb1x, pb1y, pb2x, pb2y)
                || ToolMath.isOnLimitLinePoint2D(pa2x, pa2y, pb1x, pb1y, pb2x, pb2y)
                || ToolMath.isOnLimitLinePoint2D(pb1x, pb1y, pa1x, pa1y, pa2x, pa2y)
                || ToolMath.isOnLimitLinePoint2D(pb2x, pb2y, pa1x, pa1y, pa2x, pa2y))) {
            return false;
        }

        return true;
    }

    /**
     * 点から線分への垂線の足を求める。
     * 垂線の足が線分の範囲外の場合は false を返す。
     */
    public static boolean isVerticalLimitLineToPoint2D(double px, double py,
            double p1x, double p1y,
            double p2x, double p2y,
            double[] tmp) {

        // Finds the foot of the perpendicular as p1 + t·(p2-p1), where t is the projection of p-p1
        // onto the segment divided by its squared length. Note that xp1 here is p1-p.
        double xp1, yp1, x21, y21, x, y;
        double denom, t;

        xp1 = p1x - px;
        yp1 = p1y - py;
        // 係数行列
        x21 = p2x - p1x;
        y21 = p2y - p1y;

        denom = (x21 * x21 + y21 * y21);
        t = -(xp1 * x21 + yp1 * y21) / denom;
        // The range 0..1 is inclusive and has no EPS margin. If p1 equals p2, denom is 0 and t is
        // NaN or infinite, so every comparison fails and false is returned.
        if (t >= 0.0f && t <= 1.0f) {
            if (tmp != null) {
                // x,y is the vector from p to the foot. For p=(1,1) on (0,0)-(2,0): t=0.5, giving
                // (0,-1), so tmp=(1,0). This result is not rounded.
                x = xp1 + t * x21;
                y = yp1 + t * y21;
                tmp[0] = px + x;
                tmp[1] = py + y;
            }
            return true;
        }
        return false;
    }

    /**
     * 点から直線（無限線）への垂線の足を求める。
     */
    public static boolean isCrossPointVertLimitlessLineToPoint2D(double px, double py,
            double p1x, double p1y, double p2x, double p2y, double res[]) {
        double a1, b1, c1, a2, b2, c2;
        double det;

        a1 = ToolMath.getLineEquation2Da(p1x, p1y, p2x, p2y);
        b1 = ToolMath.getLineEquation2Db(p1x, p1y, p2x, p2y);
        c1 = ToolMath.getLineEquation2Dc(p1x, p1y, p2x, p2y);

        a2 = b1;
        b2 = -a1;
        c2 = a1 * py - b1 * px;

        // det equals -(a1²+b1²), which is -1 for two distinct points. If the points coincide, norm
        // turns the NaN coefficients into 0, det is 0, and false is returned.
        det = a1 * b2 - a2 * b1;
        if (Math.abs(det) < ToolMath.EPS) {
            return false;
        }

        if (res != null) {
            // Cramer's rule on a1·x+b1·y=-c1 and a2·x+b2·y=-c2.
            res[0] = ToolMath.norm((b1 * c2 - b2 * c1) / det);
            res[1] = ToolMath.norm((a2 * c1 - a1 * c2) / det);
        }

        return true;
    }

    /**
     * 点から線分への距離を求める。
     * 垂線の足が線分の範囲外の場合は -1 を返す。
     */
    public static double getLengthLimitLineToPoint2D(double px, double py,
            double p1x, double p1y, double p2x, double p2y) {
        // Same projection as isVerticalLimitLineToPoint2D, but it returns the distance from p to
        // the foot. For p=(1,1) on (0,0)-(2,0) the distance is 1.
        double xp1, yp1, x21, y21, x, y;
        double denom, t, length;

        xp1 = p1x - px;
        yp1 = p1y - py;
        // 係数行列
        x21 = p2x - p1x;
        y21 = p2y - p1y;
        denom = (x21 * x21 + y21 * y21);
        t = -(xp1 * x21 + yp1 * y21) / denom;
        if (t >= 0.0f && t <= 1.0f) {
            x = xp1 + t * x21;
            y = yp1 + t * y21;
            length = Math.sqrt(x * x + y * y);
            return ToolMath.norm(length);
        }
        // -1 marks a foot outside the segment. Callers check for r >= 0 before using the distance.
        return -1.0f;
    }

    public static double getLengthLimitlessLineToPoint2D(double px, double py,
            double p1x, double p1y, double p2x, double p2y) {
        // Coincident points define no line, so -1 is returned.
        if (ToolMath.isSame2D(p1x, p1y, p2x, p2y)) {
            return -1.0f;
        }

        double a, b, c, sr, absq;

        a = ToolMath.getLineEquation2Da(p1x, p1y, p2x, p2y);
        b = ToolMath.getLineEquation2Db(p1x, p1y, p2x, p2y);
        c = ToolMath.getLineEquation2Dc(p1x, p1y, p2x, p2y);
        // absq is 1 for distinct points because the coefficients are a unit normal. The check
        // catches the zeroed coefficients of a degenerate line.
        absq = a * a + b * b;

        if (absq < ToolMath.EPS) {
            return -1.0f;
        }

        // The signed residual of the normalized equation is the signed distance. For the line
        // (0,0)-(1,0) (a=0, b=1, c=0) and p=(3,2), sr=2 and the result is 2.
        sr = (a * px + b * py + c);

        return ToolMath.norm(Math.sqrt((sr * sr / absq)));
    }

    /**
     * 点が線分上（または線）の左側か右側かを返す
     * p2 p1
     * @return (y|x)がマイナスのほうに流れる (内積マイナス）＝＞左（引数の順番で変わってくる。）
     */
    public static boolean  isPointPickUporDown(double px, double py,
            double p1x, double p1y,
            double p2x, double p2y) {

        double a,b,c;

        a = ToolMath.getLineEquation2Da(p1x, p1y, p2x, p2y);
        b = ToolMath.getLineEquation2Db(p1x, p1y, p2x, p2y);
        c = ToolMath.getLineEquation2Dc(p1x, p1y, p2x, p2y);

        // The expression equals cross(p2-p1, p-p1)/|p2-p1|, so the result is true when p is on the
        // left of p1→p2 (y up) or on the line. For p1=(0,0), p2=(1,0), p=(0,1) the value is 1,
        // giving true.
        return (a * px + b * py + c) >= 0f;
    }

    /**
     * 指定の線から指定の方法でオフセットさせた点を返す。
     * p1, p2の方向が引数の順序の通りに進行方向であるとみなす。
     *
     * @param ofsx +方向は前方向
     * @param ofsy 進行方向に直交する方向のオフセット
     * @param res x[0], y[1]
     */
    public static void getOffsetPoint2D(double x1, double y1,
            double x2, double y2,
            double ofsx, double ofsy,
            double res[]) {
        // Starts at p1 and moves ofsx along p1→p2 and ofsy along the left normal (angle+90°). For
        // (0,0)→(10,0) with ofsx=2, ofsy=3 the result is (2,3).
        double angl = ToolMath.getAngle2D(x1, y1, x2, y2);

        if (res != null) {
            res[0] = ToolMath.norm(x1
                    + ofsx * Math.cos(angl)
                    + ofsy * Math.cos(angl + (Math.PI / 2)));

            res[1] = ToolMath.norm(y1
                    + ofsx * Math.sin(angl)
                    + ofsy * Math.sin(angl + (Math.PI / 2)));
        }
    }

    public static void getOffsetLength2D(double x1, double y1,
            double x2, double y2,
            double ofsx, double ofsy,
            double res[]) {
        // Same displacement as getOffsetPoint2D, but without adding x1,y1 and without rounding, so
        // only the offset vector is returned.
        double angl = ToolMath.getAngle2D(x1, y1, x2, y2);

        if (res != null) {
            res[0] = ofsx * Math.cos(angl)
                    + ofsy * Math.cos(angl + (Math.PI / 2));

            res[1] = ofsx * Math.sin(angl)
                    + ofsy * Math.sin(angl + (Math.PI / 2));
        }
    }

    //3点から円を求める。
    public static double get3PointCircle(double x1, double y1,
            double x2, double y2,
            double x3, double y3,
            double res[]) {
        double xc11, yc11;
        double xc12, yc12;
        double xc21, yc21;
        double xc22, yc22;

        // 中点
        xc11 = (x2 + x1) / 2;
        yc11 = (y2 + y1) / 2;

        xc21 = (x3 + x1) / 2;
        yc21 = (y3 + y1) / 2;

        // Each perpendicular bisector is given by the edge midpoint and that midpoint plus the
        // edge turned a quarter turn counterclockwise.
        xc12 = xc11 - (y2 - y1);
        yc12 = yc11 + (x2 - x1);

        xc22 = xc21 - (y3 - y1);
        yc22 = yc21 + (x3 - x1);

        // The bisectors of p1p2 and p1p3 meet at the circumcenter, which goes into res, and the
        // radius is returned. Collinear points give parallel bisectors and -1. res must be
        // non-null because it is read back. For (0,0),(2,0),(0,2) the center is (1,1) and the
        // radius is √2.
        if (ToolMath.isCrossInfinity(xc11, yc11, xc12, yc12,
                xc21, yc21, xc22, yc22,
                res)) {
            return ToolMath.getLength2D(res[0], res[1], x1, y1);
        }

        return -1f;
    }

    public static double get2LineArc(double x1, double y1,
            double x2, double y2,
            double x3, double y3,
            double res[]) {

        double xc1, yc1;
        double xc2, yc2;

        // Builds the normal to p1→p2 at p1 and the normal to p2→p3 at p3. Their crossing is the
        // center of an arc tangent to the first leg at p1 and to the second leg at p3. For
        // (0,0),(2,0),(2,2) the normals are x=0 and y=2, so the center is (0,2) and the radius is
        // 2.
        xc1 = x1 - (y2 - y1);
        yc1 = y1 + (x2 - x1);

        xc2 = x3 - (y3 - y2);
        yc2 = y3 + (x3 - x2);

        if (ToolMath.isCrossInfinity(x1, y1, xc1, yc1,
                x3, y3, xc2, yc2,
                res)) {
            return ToolMath.getLength2D(res[0], res[1], x1, y1);
        }

        return -1f;
    }

    /**
     * 線分同士の交点を求める。
     * 線分が平行（または重なっている）場合は交点を返さない。
     *
     * @param res 交点 x[0], y[1]
     * @return true:交点あり false:交点なし
     */
    public static boolean isCrossSegment(double ap1x, double ap1y,
            double ap2x, double ap2y,
            double bp1x, double bp1y,
            double bp2x, double bp2y,
            double[] res) {
        // Solves ap1 + s·(ap2-ap1) = bp1 + t·(bp2-bp1) for s and t.
        double x21, y21, x43, y43, x31, y31;
        double det;
        double s, t;

        y21 = ap2y - ap1y;
        x21 = ap2x - ap1x;

        y43 = bp2y - bp1y;
        x43 = bp2x - bp1x;

        x31 = bp1x - ap1x;
        y31 = bp1y - ap1y;

        det = (x43 * y21 - y43 * x21);
        // det grows with the product of the two lengths, so the absolute EPS cut also rejects very
        // short segments, not only parallel ones.
        if (Math.abs(det) < ToolMath.EPS) {
            return false;
        }

        s = (x43 * y31 - y43 * x31) / det;
        t = (x21 * y31 - y21 * x31) / det;

        // A margin of EPS on s and t lets crossings at an endpoint, or just past one, count. For
        // (0,0)-(2,2) and (0,2)-(2,0): det=8, s=t=0.5, and the point is (1,1).
        if (s < -ToolMath.EPS || s > 1 + ToolMath.EPS
                || t < -ToolMath.EPS || t > 1 + ToolMath.EPS) {
            return false;
        }

        // 交点の座標値を代入
        // 一応、丸めをやっておく
        if (res != null) {
            res[0] = ToolMath.norm(ap1x + x21 * s);
            res[1] = ToolMath.norm(ap1y + y21 * s);
        }

        return true;
    }

    /**
     * この関数は、isCrossSegmentとは違い、指定の線分を無限線とみなして交点を求める。
     * つまり、厳密な線分交差ではない。
     * 平行の場合は false を返す。
     */
    public static boolean isCrossInfinity(double ap1x, double ap1y,
            double ap2x, double ap2y,
            double bp1x, double bp1y,
            double bp2x, double bp2y,
            double[] res) {

        double a1, b1, c1, a2, b2, c2;
        double det;

        // With unit normals, det is the sine of the angle between the lines, so EPS works as an
        // angle limit of about 0.001 radians.
        a1 = ToolMath.getLineEquation2Da(ap1x, ap1y, ap2x, ap2y);
        b1 = ToolMath.getLineEquation2Db(ap1x, ap1y, ap2x, ap2y);
        c1 = ToolMath.getLineEquation2Dc(ap1x, ap1y, ap2x, ap2y);

        a2 = ToolMath.getLineEquation2Da(bp1x, bp1y, bp2x, bp2y);
        b2 = ToolMath.getLineEquation2Db(bp1x, bp1y, bp2x, bp2y);
        c2 = ToolMath.getLineEquation2Dc(bp1x, bp1y, bp2x, bp2y);

        det = a1 * b2 - a2 * b1; // 分母
        if (Math.abs(det) < ToolMath.EPS) {
            return false;
        }

        if (res != null) {
            res[0] = ToolMath.norm((b1 * c2 - b2 * c1) / det);
            res[1] = ToolMath.norm((a2 * c1 - a1 * c2) / det);
        }

        return true;
    }

    /**
     * The coefficients come from the caller and need not be normalized, so this EPS test depends
     * on their scale.
     */
    public static boolean isCrossInfinity(
            double a1, double b1, double c1,
            double a2, double b2, double c2,
            double res[]) {

        double det;

        det = a1 * b2 - a2 * b1;
        if (Math.abs(det) < ToolMath.EPS) {
            return false;
        }

        if (res != null) {
            res[0] = ToolMath.norm((b1 * c2 - b2 * c1) / det);
            res[1] = ToolMath.norm((a2 * c1 - a1 * c2) / det);
        }

        return true;
    }


    public static boolean isCrossInfinityPointAndAngle(double x1, double y1, double ang1,
            double xa, double ya, double anga, double tmpf[]) {
        double x2, y2, xb, yb;

        // The angles are in radians. Each second point is 100 units along its angle; the distance
        // does not matter because the line coefficients are normalized.
        x2 = x1 + 100 * Math.cos(ang1);
        y2 = y1 + 100 * Math.sin(ang1);

        xb = xa + 100 * Math.cos(anga);
        yb = ya + 100 * Math.sin(anga);

        return isCrossInfinity(x1, y1, x2, y2,
                xa, ya, xb, yb,
                tmpf);
    }

    /**
     * 指定のＸ座標を通る垂直線と線分との交点を求める
     * @param res 結果はres[0], res[1]に格納される
     *            res が null の場合は false を返す。
     * @return 交点があれば true
     */
    public static boolean isCrossXandLimitLine(double x,
            double bp1x, double bp1y,
            double bp2x, double bp2y,
            double res[]) {
        double a1, b1, c1, a2, b2, c2;
        double det;
        double xx, yy;

        // Describes the vertical line x as passing through (x,0) and (x,100).
        a1 = ToolMath.getLineEquation2Da(x, 0.0f, x, 100.0f);
        b1 = ToolMath.getLineEquation2Db(x, 0.0f, x, 100.0f);
        c1 = ToolMath.getLineEquation2Dc(x, 0.0f, x, 100.0f);

        a2 = ToolMath.getLineEquation2Da(bp1x, bp1y, bp2x, bp2y);
        b2 = ToolMath.getLineEquation2Db(bp1x, bp1y, bp2x, bp2y);
        c2 = ToolMath.getLineEquation2Dc(bp1x, bp1y, bp2x, bp2y);

        det = a1 * b2 - a2 * b1;
        if (Math.abs(det) < ToolMath.EPS) {
            return false;
        }

        // When res is null nothing is computed and false is returned, even if the lines cross. A
        // vertical segment B gives det near 0, so false.
        if (res != null) {
            xx = ToolMath.norm((b1 * c2 - b2 * c1) / det);
            yy = ToolMath.norm((a2 * c1 - a1 * c2) / det);

            // The crossing counts only if it lies on segment B within EPS.
            if (ToolMath.isOnLimitLinePoint2D(xx, yy, bp1x, bp1y, bp2x, bp2y)) {
                res[0] = xx;
                res[1] = yy;
                return true;
            }
        }

        return false;
    }

    public static boolean isCrossYandLimitLine(double y,
            double bp1x, double bp1y,
            double bp2x, double bp2y,
            double res[]) {
        double a1, b1, c1, a2, b2, c2;
        double det;
        double xx, yy;

        // Horizontal version of isCrossXandLimitLine: the line y passes through (0,y) and (100,y),
        // and a horizontal segment B is reported as parallel.
        a1 = ToolMath.getLineEquation2Da(0.0f, y, 100.0f, y);
        b1 = ToolMath.getLineEquation2Db(0.0f, y, 100.0f, y);
        c1 = ToolMath.getLineEquation2Dc(0.0f, y, 100.0f, y);

        a2 = ToolMath.getLineEquation2Da(bp1x, bp1y, bp2x, bp2y);
        b2 = ToolMath.getLineEquation2Db(bp1x, bp1y, bp2x, bp2y);
        c2 = ToolMath.getLineEquation2Dc(bp1x, bp1y, bp2x, bp2y);

        det = a1 * b2 - a2 * b1;
        if (Math.abs(det) < ToolMath.EPS) {
            return false;
        }

        if (res != null) {
            xx = ToolMath.norm((b1 * c2 - b2 * c1) / det);
            yy = ToolMath.norm((a2 * c1 - a1 * c2) / det);

            if (ToolMath.isOnLimitLinePoint2D(xx, yy, bp1x, bp1y, bp2x, bp2y)) {
                res[0] = xx;
                res[1] = yy;
                return true;
            }
        }

        return false;
    }

    /**
     * 線Ｂが線Ａの直線上に存在しているかを判定する。
     */
    public static boolean isOnLine(double ap1x, double ap1y,
            double ap2x, double ap2y,
            double bp1x, double bp1y,
            double bp2x, double bp2y) {
        double d1, d2;

        d1 = getLengthLimitlessLineToPoint2D(bp1x, bp1y, ap1x, ap1y, ap2x, ap2y);
        d2 = getLengthLimitlessLineToPoint2D(bp2x, bp2y, ap1x, ap1y, ap2x, ap2y);

        // The d >= 0 checks reject the -1 returned when A's points coincide.
        if (d1 >= 0f
                && d1 < ToolMath.EPS
                && d2 >= 0f
                && d2 < ToolMath.EPS) {
            return true;
        }
        return false;
    }

    /**
     * 指定の座標が線分上にあるかどうかを判定する。
     *
     * @param px ターゲットポイント位置
     * @param py ターゲットポイント位置
     * @param p1x 線分１点目
     * @param p1y 線分１点目
     * @param p2x 線分２点目
     * @param p2y 線分２点目
     */
    public static boolean isOnLimitLinePoint2D(double px, double py,
            double p1x, double p1y,
            double p2x, double p2y) {

        // The endpoint check is needed because the perpendicular test below rejects feet that fall
        // even slightly outside 0..1. It lets points within EPS of an end count.
        if (isSame2D(px, py, p1x, p1y) || isSame2D(px, py, p2x, p2y)) {
            return true;
        }

        double r;
        r = getLengthLimitLineToPoint2D(px, py, p1x, p1y, p2x, p2y);

        // A negative r is the -1 marker for a foot outside the segment, not a distance.
        if (r < EPS && r >= 0f) {
            return true;
        }

        return false;
    }

    public static boolean isParallel2D(double ap1x, double ap1y,
            double ap2x, double ap2y,
            double bp1x, double bp1y,
            double bp2x, double bp2y) {
        double a1, b1, a2, b2, det;

        a1 = ToolMath.getLineEquation2Da(ap1x, ap1y, ap2x, ap2y);
        b1 = ToolMath.getLineEquation2Db(ap1x, ap1y, ap2x, ap2y);

        a2 = ToolMath.getLineEquation2Da(bp1x, bp1y, bp2x, bp2y);
        b2 = ToolMath.getLineEquation2Db(bp1x, bp1y, bp2x, bp2y);

        // For distinct points det is the sine of the angle between the lines, so collinear lines
        // also count as parallel. A degenerate leg has zeroed coefficients, giving det 0, so it
        // also counts as parallel.
        det = a1 * b2 - a2 * b1;
        if (Math.abs(det) < ToolMath.EPS) {
            return true;
        }
        return false;
    }

    /**
     * 見つからない場合 false
     */
    public static boolean get2LineOffsetCross(double x1, double y1,
            double x2, double y2,
            double x3, double y3,
            double ofs1, double ofs2,
            double tmp[]) {
        double p1x, p1y, p2x, p2y;
        double p3x, p3y, p4x, p4y;

        // When the legs are parallel there is no corner, so the result is p2 shifted ofs1 to the
        // left of the second leg.
        if (isParallel2D(x1, y1, x2, y2, x2, y2, x3, y3)) {
            // 平行・同軸の場合
            getOffsetPoint2D(x2, y2, x3, y3, 0, ofs1, tmp);
            return true;
        }

        // Each offset line shifts both endpoints of a leg to the same side. The reversed direction
        // flips the left normal, so -ofs1 is needed. tmp is used as scratch space and then holds
        // the result, so it must be non-null. For (0,0),(10,0),(10,10) with offsets 1 and 1, the
        // lines are y=1 and x=9, giving (9,1).
        getOffsetPoint2D(x1, y1, x2, y2, 0, ofs1, tmp);
        p1x = ToolMath.norm(tmp[0]);
        p1y = ToolMath.norm(tmp[1]);

        getOffsetPoint2D(x2, y2, x1, y1, 0, -ofs1, tmp);
        p2x = ToolMath.norm(tmp[0]);
        p2y = ToolMath.norm(tmp[1]);

        getOffsetPoint2D(x2, y2, x3, y3, 0, ofs2, tmp);
        p3x = ToolMath.norm(tmp[0]);
        p3y = ToolMath.norm(tmp[1]);

        getOffsetPoint2D(x3, y3, x2, y2, 0, -ofs2, tmp);
        p4x = ToolMath.norm(tmp[0]);
        p4y = ToolMath.norm(tmp[1]);

        return isCrossInfinity(p1x, p1y, p2x, p2y,
                p3x, p3y, p4x, p4y,
                tmp);
    }

    public static void getCrossPointEllipse(double x, double y,
            double cpx, double cpy,
            double rh, double rv,
            double tmp[]) {

        // Finds where the ray from the center through (x,y) meets the ellipse, using its slope c.
        // As written, c=0 gives ex=rv, so rv is the x extent and rh is the y extent.
        double ex, ey, c;
        if (x - cpx != 0) {
            c = (y - cpy) / (x - cpx);

            ex = rv * rh / Math.sqrt(Math.abs((rh * rh)
                    + (rv * c * rv * c)));

            // The square root loses the sign, so it is restored from which side of the center x
            // lies on.
            if ((x - cpx) < 0) {
                ex *= -1;
            }

            ey = ex * c;
        } else {
            // A vertical ray, including a point at the center, avoids the division and goes
            // straight to ±rh. tmp must be non-null.
            ex = 0f;
            ey = ((y - cpy) >= 0f) ? rh : -rh;
        }

        tmp[0] = ex + cpx;
        tmp[1] = ey + cpy;
    }

    /**
     * 楕円（または、円。）の放射角度を求める。
     */
    public static double getEllipseAngl(double rh, double rv, double angl) {
        double angle;

        // atan gives a value in (-π/2, π/2). The quadrant of angl is found below by placing the
        // unit point at that angle against a +x baseline.
        angle = Math.atan((rh / rv) * Math.tan(angl));
        int quad = getQuadrant(Math.cos(angl), Math.sin(angl),
                0, 0, 100, 0);

        // Each case mirrors the atan value into the quadrant of angl, so the result is in 0..2π.
        // With rh=rv, angl=2π/3 gives atan=-π/3 and case 2 gives 2π/3; angl=5π/3 gives -π/3 and
        // case 4 gives 5π/3.
        switch (quad) {
            case 1: break;
            case 2:
                if (angle > 0) { angle *= -1; }
                angle += Math.PI;
                break;

            case 3:
                if (angle < 0) { angle *= -1; }
                angle += Math.PI;
                break;

            case 4:
                if (angle > 0) { angle *= -1; }

                angle += Math.PI * 2;
                break;
        }
        return angle;
    }

    //アフィン変換ここまで///////////////////////////////////////////////////////////////////

    public static double getLineEquation2Da(double p1x, double p1y, double p2x, double p2y) {
        // The three getLineEquation2D methods scale the line through p1,p2 by 1/length. This makes
        // (a,b) the unit normal on the left of p1→p2, and a·x+b·y+c the signed distance. For
        // (0,0)-(3,4): a=-0.8, b=0.6, c=0, and the point (0,5) gives 3.
        double xlk = p2x - p1x;
        double ylk = p2y - p1y;
        double rsq = xlk * xlk + ylk * ylk;
        // For coincident points rinv is infinite and 0·∞ is NaN, which norm turns into 0. All
        // three coefficients are then 0.
        double rinv = 1 / Math.sqrt(rsq);
        return ToolMath.norm(-ylk * rinv);
    }

    public static double getLineEquation2Db(double p1x, double p1y, double p2x, double p2y) {
        double xlk = p2x - p1x;
        double ylk = p2y - p1y;
        double rsq = xlk * xlk + ylk * ylk;
        double rinv = 1 / Math.sqrt(rsq);
        return ToolMath.norm(xlk * rinv);
    }

    public static double getLineEquation2Dc(double p1x, double p1y, double p2x, double p2y) {
        double xlk = p2x - p1x;
        double ylk = p2y - p1y;
        double rsq = xlk * xlk + ylk * ylk;
        double rinv = 1 / Math.sqrt(rsq);
        // c is chosen so that p1, and also p2, gives a·x+b·y+c = 0.
        return ToolMath.norm((p1x * p2y - p2x * p1y) * rinv);
    }

    /**
     * 丸めに使用（小数点以下8桁）
     */
    protected static double norm(double f) {
        // Math.round rounds half up and returns a long, so NaN becomes 0 and values larger than
        // about 9.2e10 in magnitude saturate.
        return Math.round(f * 100000000) / 100000000d;
    }

    //
    // n次元
    /**
     * 正規化する。
     */
    public static double normalizeVector(double vt[]) {
        // This local EPS shadows the class constant. Only the first three components are used.
        double EPS = 0.000001f;
        double vector_length;	// ベクトルの長さ
        vector_length = Math.sqrt((vt[0] * vt[0]) + (vt[1] * vt[1]) + (vt[2] * vt[2]));
        // Vectors shorter than about 1e-6 are left unscaled. The returned value is always the
        // length before scaling.
        if (vector_length > EPS) {
            double inv_vector_length = 1.0f / vector_length;
            vt[0] *= inv_vector_length;
            vt[1] *= inv_vector_length;
            vt[2] *= inv_vector_length;
        }
        return vector_length;
    }

    public static double getDistanceOn3D(double[] a, double[] b) {
        // Euclidean distance over the first three components, not rounded.
        double x = a[0] - b[0];
        double y = a[1] - b[1];
        double z = a[2] - b[2];
        double aq = (x) * (x) + (y) * (y) + (z) * (z);
        return Math.sqrt(aq);
    }

    // 外積 a × b を c に格納する
    public static void calcOuterProduct(double a[], double b[], double c[]) {
        // c must be a separate array from a and b. Otherwise writing c[0] would change a[0] or
        // b[0] before the later components read them. (1,0,0)×(0,1,0) gives (0,0,1).
        c[0] = a[1] * b[2] - a[2] * b[1];
        c[1] = a[2] * b[0] - a[0] * b[2];
        c[2] = a[0] * b[1] - a[1] * b[0];
    }
}
