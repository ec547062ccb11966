/*
 * Maps points, lengths and angles between a local frame and the global frame: the local frame sits
 * at (mX, mY), is turned by mRot radians and may be mirrored on each axis, with per-axis scale
 * factors that take effect only as their enable flags allow. The scale setters consult the enable
 * flags, so setScaleEnable must be called before them. The getGlobal and getScaled overloads that
 * take a base point apply the scale, while the two-argument getGlobal and getLocal methods ignore
 * scale and are exact inverses of each other. save and readData persist the frame in an
 * ObjectFolder under fixed keys.
 */
package tellelin.geom;

import java.io.Serializable;

import jp.kitec.lib.geom.KLocalAxis;
import jp.kitec.lib.util.HashUtil;
import jp.kitec.lib.util.tree.ObjectFolder;
import jp.kitec.lib.util.tree.ObjectNode;

import tellelin.geom.util.ToolMath;

/**
 * グローバル座標系とローカル座標系の間で変換するクラス。<br>
 * 位置オフセット、回転、スケール、反転を行う。
 * <p>
 * ローカルからグローバル座標系への変換<br>
 * 変換順序は下記のとおり　<br>
 * 1.scaleX,scaleY <br>
 * 2.反転<br>
 * 3.回転<br>
 * 4.移動<br>
 * <p>
 * グローバルからローカル座標系への変換<br>
 * 変換順序は下記のとおり　<br>
 * 1.移動<br>
 * 2.回転<br>
 * 3.反転<br>
 */
public class LocalAxis2Df
implements KLocalAxis, Serializable
{
    // 座標系原点の位置 ⇒ グローバル座標系
    public double mX;
    public double mY;

    // 回転角度（ラジアン）
    public double mRot;

    // フリップフラグ
    private boolean mFlipX = false;
    private boolean mFlipY = false;
    /**
     * Gates scaling on X: setScaleX and the keepaspect branches treat mScaleX as 1.0 unless this
     * is set; save does not write it.
     */
    private boolean scaleEnableX = false;
    private boolean scaleEnableY = false;

    // スケール値
    private double mScaleX = 1.0;
    private double mScaleY = 1.0;

    /**
     * Returns the stored factor even when X scaling is disabled, for example a value loaded by
     * readData.
     */
    public double getScaleX()
    {
        return mScaleX;
    }

    public double getScaleY()
    {
        return mScaleY;
    }

    public void setScaleX(double x, boolean aspect)
    {
        // With both flags off, both factors reset to 1.0; with only X off, mScaleX becomes 1.0 and
        // mScaleY is kept; otherwise mScaleX takes x and, when aspect is true, mScaleY follows
        // even if Y scaling is disabled, so flags (true, false) and setScaleX(2, true) give 2 and
        // 2.
        if(!scaleEnableX && !scaleEnableY){
            mScaleX = mScaleY = 1.0;
            return;
        }
        if(!scaleEnableX){
            mScaleX = 1.0;
            return;
        }

        mScaleX = x;
        if(aspect){
            mScaleY = x;
        }
    }

    public void setScaleY(double y, boolean aspect)
    {
        // Mirror of setScaleX with the roles of X and Y swapped.
        if(!scaleEnableX && !scaleEnableY){
            mScaleX = mScaleY = 1.0;
            return;
        }
        if(!scaleEnableY){
            mScaleY = 1.0;
            return;
        }

        mScaleY = y;
        if(aspect)
            mScaleX = y;
    }


    /**
     * スケール値を設定する。
     * @param x スケール値X
     * @param y スケール値Y
     */
    public void setScale(double x, double y )
    {
        // Unlike setScaleX and setScaleY, once either flag is on both factors are stored as given,
        // even for a disabled axis; the keepaspect branches then ignore such a value, but it is
        // used when sx or sy is true.
        if(!scaleEnableX && !scaleEnableY){
            mScaleX = mScaleY = 1.0;
            return;
        }

        mScaleX = x;
        mScaleY = y;

    }

    public void setScaleEnable(boolean x, boolean y)
    {
        // Only the flags change; factors already stored are kept, so call this before the setters
        // that consult the flags.
        scaleEnableX = x;
        scaleEnableY = y;
    }
    public boolean isScaleEnableX()
    {
        return scaleEnableX;
    }
    public boolean isScaleEnableY()
    {
        return scaleEnableY;
    }
    /**
     * コンストラクタ。
     */

    public LocalAxis2Df()
    {
        // The scale fields keep their declared defaults: factors 1.0 and both enable flags false.
        mX = 0.0;
        mY = 0.0;
        mRot = 0.0;
        mFlipY = false;
        mFlipX = false;
    }

    /**
     * コンストラクタ。
     */
    public LocalAxis2Df( double x1, double y1, double x2, double y2 )
    {
        // The origin is (x1, y1), the rotation comes from ToolMath.getAngle2D over the two points,
        // there are no flips, and the scale stays at 1.0.
        mFlipX = mFlipY = false;
        scaleEnableX = scaleEnableY = false;
        setLocalCoordinates( x1, y1, x2, y2, mFlipX, mFlipY );
    }

    /**
     * コンストラクタ。
     */
    public LocalAxis2Df( LocalAxis2Df lc )
    {
        // The flags are copied before the factors because setScale resets both factors to 1.0
        // while both flags are still false.
        setLocalCoordinates( lc.mX, lc.mY, lc.mRot, lc.mFlipX, lc.mFlipY );
        setScaleEnable(lc.scaleEnableX, lc.scaleEnableY);
        setScale(lc.mScaleX, lc.mScaleY);
    }

    public static LocalAxis2Df readData( ObjectFolder parent )
    throws Exception
    {
        // Absent nodes keep these defaults: origin 0, angle 0, scale 1.0, no flips.
        double cx = 0.0;
        double cy = 0.0;
        double angl = 0.0;
        double scalex = 1.0;
        double scaley = 1.0;
        boolean fx = false;
        boolean fy = false;
        ObjectNode on = null;

        if ((on = parent.getNode("cx")) != null)
        {
            cx = on.getDouble();
        }
        if ((on = parent.getNode("cy")) != null)
        {
            cy = on.getDouble();
        }
        if ((on = parent.getNode("angl")) != null)
        {
            angl = on.getDouble();
        }

        if ((on = parent.getNode("fx")) != null)
        {
            // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
            // stored text reads as false.
            fx = Boolean.parseBoolean(on.getString());
        }
        if ((on = parent.getNode("fy")) != null)
        {
            fy = Boolean.parseBoolean(on.getString());
        }

        if ((on = parent.getNode("scalex")) != null)
        {
            scalex = on.getDouble();
        }
        if ((on = parent.getNode("scaley")) != null)
        {
            scaley = on.getDouble();
        }

        // Fields are assigned directly because setScale would reset the factors to 1.0 while the
        // new object's enable flags are false; the flags are not stored, so they stay false.
        LocalAxis2Df la = new LocalAxis2Df();
        la.mX = cx;
        la.mY = cy;
        la.mRot = angl;
        la.mFlipX = fx;
        la.mFlipY = fy;
        la.mScaleX = scalex;
        la.mScaleY = scaley;
        return la;
    }

    /**
     * 座標系をファイルへ保存。
     */
    public void save( ObjectFolder parent )
    {
        // A null folder is ignored; the keys match those readData reads, and the scale enable
        // flags are not written.
        if (parent == null) return;

        parent.setName("AXIS");
        parent.addNode("cx", mX);
        parent.addNode("cy", mY);
        parent.addNode("angl", mRot);
        parent.addNode("fx", Boolean.toString(mFlipX));
        parent.addNode("fy", Boolean.toString(mFlipY));
        parent.addNode("scalex", mScaleX);
        parent.addNode("scaley", mScaleY);
    }

    /**
     * ２点を指定して座標系を定義する。
     */
    public void setLocalCoordinates( double x1, double y1, double x2, double y2, boolean fx, boolean fy )
    {
        // Only the angle from the two points is kept; the distance between them is not used.
        setLocalCoordinates( x1, y1, ToolMath.getAngle2D(x1, y1, x2, y2), fx, fy);
    }

    /**
     * 座標系を原点と回転角度を指定して定義する。
     */
    public void setLocalCoordinates( double x, double y, double rot, boolean fx, boolean fy )
    {
        // The scale factors and scale enable flags are left unchanged.
        mX = x;
        mY = y;
        mRot   = rot;
        mFlipX = fx;
        mFlipY = fy;
    }

    /**
     * 他の座標系を設定
     */
    public void setLocalCoordinates( LocalAxis2Df lc )
    {
        // Full copy, including the scale factors and enable flags, unlike the five-argument form.
        mX     = lc.mX;
        mY     = lc.mY;
        mRot   = lc.mRot;
        mFlipX = lc.mFlipX;
        mFlipY = lc.mFlipY;

        mScaleX = lc.mScaleX;
        mScaleY = lc.mScaleY;
        scaleEnableX = lc.scaleEnableX;
        scaleEnableY = lc.scaleEnableY;
    }

    // Ｘ軸フリップの状態を取得
    public boolean getFlipX()
    {
        return mFlipX;
    }

    public void setFlipX( boolean flip )
    {
        mFlipX = flip;
    }

    // Ｙ軸フリップの状態を取得
    public boolean getFlipY()
    {
        return mFlipY;
    }

    public void setFlipY( boolean flip )
    {
        mFlipY = flip;
    }

    // ローカル座標からグローバル座標へ変換
    public double getGlobalX( double x, double y )
    {
        // Flip, then rotate by mRot, then add the origin, with no scaling; for example, with mRot
        // = π/2 and origin (10, 0), local (1, 0) maps to (10, 1).
        if( mFlipX ) { x = -x; }
        if( mFlipY ) { y = -y; }
        return x * Math.cos( mRot ) - y * Math.sin( mRot ) + mX;
    }

    public double getGlobalY( double x, double y )
    {
        // Same flip and rotation as getGlobalX, giving the Y part.
        if( mFlipX ) { x = -x; }
        if( mFlipY ) { y = -y; }
        return x * Math.sin( mRot ) + y * Math.cos( mRot ) + mY;

    }
    public double getScaledX(double x, double y
    , boolean keepaspect, boolean sx, boolean sy
    , double bx, double by)
    {
        double scalex;
        // With keepaspect, one factor serves both axes: the larger one when both flags are on, the
        // enabled axis's factor when only one is on, and 1.0 when none is; otherwise sx alone
        // picks mScaleX or 1.0 regardless of the flags. Scaling is about bx, so factor 3, x = 5
        // and bx = 1 give (5 − 1) · 3 + 1 = 13.
        if(keepaspect){
            if(!scaleEnableX && !scaleEnableY){
                scalex  = 1.0;
            }else if(scaleEnableX && scaleEnableY){
                scalex = Math.max(mScaleX, mScaleY);
            }else if(scaleEnableX){
                scalex  = mScaleX;
            }else{
                scalex  = mScaleY;
            }
        }else{//縦横比を考慮しない場合
            scalex = sx?mScaleX:1.0;
        }
        x -= bx;
        x *= scalex;
        x += bx;
        return x;
    }
    public double getScaledY(double x, double y
    , boolean keepaspect, boolean sx, boolean sy
    , double bx, double by)
    {
        double scaley;
        // Same factor choice as getScaledX, applied to y about by, with sy selecting mScaleY.
        if(keepaspect){
            //縦横比を考慮

            if(!scaleEnableX && !scaleEnableY){
                scaley = 1.0;
            }else if(scaleEnableX && scaleEnableY){
                scaley = Math.max(mScaleX, mScaleY);
            }else if(scaleEnableX){
                scaley = mScaleX;
            }else{
                scaley = mScaleY;
            }
        }else{//縦横比を考慮しない場合
            scaley = sy?mScaleY:1.0;
        }

        y -= by;
        y *= scaley;
        y += by;

        return y;
    }
    public double getGlobalX( double x, double y, boolean keepaspect
    , boolean sx, boolean sy, double bx, double by)
    {
        double scalex;
        double scaley;
        // Scales about (bx, by) with the same factor choice as getScaledX, then flips and rotates
        // as the plain getGlobalX does.
        if(keepaspect){
            //縦横比を考慮

            if(!scaleEnableX && !scaleEnableY){
                scalex = scaley = 1.0;
            }else if(scaleEnableX && scaleEnableY){
                scaley = scalex = Math.max(mScaleX, mScaleY);
            }else if(scaleEnableX){
                scalex = scaley = mScaleX;
            }else{
                scalex = scaley = mScaleY;
            }
        }else{//縦横比を考慮しない場合
            scalex = sx?mScaleX:1.0;
            scaley = sy?mScaleY:1.0;
        }

        x = (x-bx)*scalex;
        y = (y-by)*scaley;

        // Negating the base point as well flips the whole scaled point, so the result matches the
        // plain getGlobalX on it; with rotation 0, origin 0, factor 2, x = 3 and bx = 1, the
        // scaled offset (3 − 1) · 2 = 4 plus 1 gives 5.
        if( mFlipX ) { x = -x; bx= -bx;}
        if( mFlipY ) { y = -y; by= -by;}
        return (x + bx) * Math.cos( mRot ) - (y + by) * Math.sin( mRot ) + mX;
    }

    public double getGlobalY( double x, double y, boolean keepaspect
    , boolean sx, boolean sy, double bx, double by)
    {

        double scalex;
        double scaley;
        if(keepaspect){
            //縦横比を考慮

            if(!scaleEnableX && !scaleEnableY){
                scalex = scaley = 1.0;
            }else if(scaleEnableX && scaleEnableY){
                scaley = scalex = Math.max(mScaleX, mScaleY);
            }else if(scaleEnableX){
                scalex = scaley = mScaleX;
            }else{
                scalex = scaley = mScaleY;
            }
        }else{//縦横比を考慮しない場合
            scalex = sx?mScaleX:1.0;
            scaley = sy?mScaleY:1.0;
        }
        x = (x-bx)*scalex;
        y = (y-by)*scaley;

        // The base point is flipped as in getGlobalX, so both parts describe the same scaled
        // point.
        if( mFlipX ) { x = -x; bx= -bx;}
        if( mFlipY ) { y = -y; by= -by;}
        return (x + bx) * Math.sin( mRot ) + (y + by) * Math.cos( mRot ) + mY;

    }

    // ローカル座標系の長さをグローバル座標系へ変換
    public double getGlobalLength( double len )
    {
        // Uses mScaleX alone, without checking the enable flags or mScaleY, and ignores rotation
        // and flips.
        return len * mScaleX;
    }

    // グローバル座標系からローカル座標系へ変換
    public double getLocalX( double x, double y )
    {
        // Inverse of the two-argument getGlobalX: subtract the origin, rotate by −mRot, then flip,
        // without undoing any scale; with mRot = π/2 and origin (10, 0), global (10, 1) gives
        // local (1, 0).
        double val = (x - mX) * Math.cos( -mRot ) - (y - mY) * Math.sin( -mRot );
        if( mFlipX ) { val = -val; }
        return val;
    }

    public double getLocalY( double x, double y )
    {
        double val = (x - mX) * Math.sin( -mRot ) + (y - mY) * Math.cos( -mRot );

        if( mFlipY ) { val = -val; }

        return val;
    }

    // ローカル角度をグローバル角度（ラジアン）へ変換
    public double getGlobalAngl( double rad )
    {
        // Flipping X mirrors a direction across the Y axis, so θ becomes π − θ, and flipping Y
        // negates θ; mRot is then added and ToolMath.getAngl2PI normalizes the sum, so θ = π/6
        // with FlipX and mRot = π/2 gives 5π/6 + π/2 = 4π/3.
        if( mFlipX ) { rad = Math.PI - rad; }
        if( mFlipY ) { rad = -rad; }
        rad += mRot;
        return ToolMath.getAngl2PI(rad);
    }

    @Override
    public int hashCode()
    {
        // Combines the same nine fields that equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + (mFlipX ? 1231 : 1237);
        result = prime * result + (mFlipY ? 1231 : 1237);
        result = prime * result + HashUtil.hashCode(mRot);
        result = prime * result + HashUtil.hashCode(mScaleX);
        result = prime * result + HashUtil.hashCode(mScaleY);
        result = prime * result + HashUtil.hashCode(mX);
        result = prime * result + HashUtil.hashCode(mY);
        result = prime * result + (scaleEnableX ? 1231 : 1237);
        result = prime * result + (scaleEnableY ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LocalAxis2Df other = (LocalAxis2Df) obj;
        if (mFlipX != other.mFlipX)
            return false;
        if (mFlipY != other.mFlipY)
            return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from −0.0.
        if (Double.compare(mRot, other.mRot) != 0)
            return false;
        if (Double.compare(mScaleX, other.mScaleX) != 0)
            return false;
        if (Double.compare(mScaleY, other.mScaleY) != 0)
            return false;
        if (Double.compare(mX, other.mX) != 0)
            return false;
        if (Double.compare(mY, other.mY) != 0)
            return false;
        if (scaleEnableX != other.scaleEnableX)
            return false;
        if (scaleEnableY != other.scaleEnableY)
            return false;
        return true;
    }




}
