/*
 * Declares the contract for a chain line whose start and end nodes can be bound to ILinkTarget
 * objects, with a link mode per end taken from the ILinkTarget constants and a flag that restricts
 * the line to vertical.
 */
package tellelin.geom;

import java.util.List;

import tellelin.geom.primitive.Geometry;

public interface ILinkLine
{
    /** 指定のノードが連結ノードか判定する。 */
    boolean isLinkNode(Object node);

    /**
     * 鎖線表示の開始側の指定。
     * @see ILinkTarget
     */
    void setLinkModeStart(short mode);

    /**
     * 鎖線表示の終端側の指定。
     * @see ILinkTarget
     */
    void setLinkModeEnd(short mode);

    /** 鎖線表示の開始設定を返す。 */
    short getLinkModeStart();

    /** 鎖線表示の終端設定を返す。 */
    short getLinkModeEnd();

    /** 鎖線を垂直に制限 */
    void setLinkVH(boolean vh);

    /** 鎖線を垂直制限に */
    boolean isLinkVH();

    boolean isLinkStart(Object node);

    boolean isLinkEnd(Object node);

    Object getLinkNodeStart();

    Object getLinkNodeEnd();

    /** 鎖線にオブジェクトを連結する。 */
    void setLinkObject(Object node, ILinkTarget obj);

    /** 鎖線にオブジェクトによるノード位置を返す。 */
    Geometry getLinkNode(ILinkTarget ltr);

    /**
     * Counterpart of setLinkObject: returns the object bound to the given node.
     */
    ILinkTarget getLinkObject(Object node);

    /** 指定のノードと重なるノードを返す。重複はあり得ない。 */
    Geometry getRefNode(Geometry node);

    void updateLinkShape();

    void recoverLink(List<Geometry> org);
}
