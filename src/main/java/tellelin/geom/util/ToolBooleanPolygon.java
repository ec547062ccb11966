/*
 * Computes the union or the difference of two polygons given as point lists, building new point
 * lists and leaving the caller's lists and points untouched. Both public methods copy the inputs
 * into rings of LinkedPoint2Df. preCulcBoolean then links the vertices the two rings share,
 * rejects inputs where fewer than two vertices of the first ring are linked, and tags each vertex
 * with the class of its outgoing edge. Union walks one boundary from a start chosen by serchHead,
 * while difference walks from each untraced OUTSIDE vertex of the first ring. Both walks hop
 * between rings at linked vertices, reading the flag and mLink fields that preCulcBoolean set.
 */
package tellelin.geom.util;

import java.util.Vector;

import jp.kitec.lib.util.Item;
import jp.kitec.lib.util.RefList;

import tellelin.geom.primitive.GPoint2Df;

/**
 * <b>ToolBooleanPolygon</b>
 * 多角形の加算・減算
 * <ul>
 * <li>多角形の加算・減算⇒ culcAdd, culcSub</li>
 * </ul>
 */
public class ToolBooleanPolygon {
	/**
	 * These are the values of LinkedPoint2Df.flag; each classes the edge from that vertex to its
	 * next vertex against the other polygon, and -1 means not yet classed.
	 */
	private final static int SHARED = 0, INSIDE = 1, OUTSIDE = 2;

	/**
	 * Returns null when fewer than two vertices are shared, when serchHead finds no start, or when
	 * the walk does not close within a.size() + b.size() points.
	 */
	public static RefList<LinkedPoint2Df> culcAdd(RefList<? extends GPoint2Df> a, RefList<? extends GPoint2Df> b) {
		RefList<LinkedPoint2Df> A = createLinkedList(a);
		RefList<LinkedPoint2Df> B = createLinkedList(b);
		
		RefList<LinkedPoint2Df> result = null;

		//多角形の加算
		if (preCulcBoolean(A, B)) result = addition(A, B);
		
		A.removeAllElements();
		B.removeAllElements();
		
		return result;
	}

	public static RefList<RefList<LinkedPoint2Df>> culcSub(RefList<? extends GPoint2Df> a, RefList<? extends GPoint2Df> b) {
		RefList<LinkedPoint2Df> A = createLinkedList(a);
		RefList<LinkedPoint2Df> B = createLinkedList(b);
		
		RefList<RefList<LinkedPoint2Df>> res = null;

		if (preCulcBoolean(A, B)){
			//多角形の減算
			res = subtraction(A, B);
		} else {
			//多角形の減算(連結点が無い場合の処理)
			boolean AincludeB = checkInclude(B, A, false);
			boolean BincludeA = checkInclude(A, B, false);

			if (AincludeB && BincludeA){
				//２つの多角形がイコールなので空を返す
				res =null;
			} else if ( (!AincludeB && !BincludeA) || (AincludeB) ){
				//はみ出し or Aに含まれるBは無い⇒Aをそのまま返す。
				res = new RefList <RefList<LinkedPoint2Df>> ();
				res.addElement(A);
			} else if (BincludeA){
				//Bに含まれるAは無いので空を返す
				res =null;
			}
		}
	
		return res;
	}

	/**
	 * Edge midpoints are tested because vertices may lie on b's boundary; with flag set, a
	 * midpoint on one of b's edges also counts as not included.
	 */
	private static boolean checkInclude(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b, boolean flag){

		for (int i = 0; i < a.size(); i ++) {
			GPoint2Df pa = a.elementAt(i);
			GPoint2Df pb = a.elementAt(i + 1);

			double x = (pa.x + pb.x) / 2;
			double y = (pa.y + pb.y) / 2;
			
			if (!ToolPolygon.isInnerPolygon(b, x, y)){
				return false;
			} else if (flag){
				if (checkOnEdge(b, x, y)) return false;
			}
		}
		
		return true;
	}

	private static boolean checkOnEdge(RefList<LinkedPoint2Df> l, double x, double y){
		for (int i = 0; i < l.size(); i++) {
			GPoint2Df p1 = l.elementAt(i);
			GPoint2Df p2 = l.elementAt(i + 1);
			if (ToolMath.isOnLimitLinePoint2D(x, y, p1.x, p1.y, p2.x, p2.y)) return true;
		}
		
		return false;
	}
	
	private static boolean isSame(Object p1, Object p2) {
		if (p1 != null && p2 != null && p1 instanceof GPoint2Df && p2 instanceof GPoint2Df) {
			GPoint2Df gp1 = (GPoint2Df)p1;
			GPoint2Df gp2 = (GPoint2Df)p2;
			return ToolMath.isSame2D(gp1.x, gp1.y, gp2.x, gp2.y);
		}
		return false;
	}

	/**
	 * Copies every point together with its flagObj, so later flag, link and flagObj writes stay
	 * off the caller's points.
	 */
	private static RefList<LinkedPoint2Df> createLinkedList(RefList<? extends GPoint2Df> r) {
		RefList<LinkedPoint2Df> ll = new RefList<LinkedPoint2Df>();
		for (int i = 0; i < r.size(); i++) {
			GPoint2Df gp = r.elementAt(i);
			ll.addElement(new LinkedPoint2Df(gp));
		}
		return ll;
	}
	
	/**
	 * Duplicate vertices are removed before linking so that none gains a stray link, and links
	 * must exist on both rings before setNodeState classifies either, since it reads the partner
	 * ring's neighbours.
	 */
	private static boolean preCulcBoolean(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b){
		ToolPolygon.removeOverlapNode(a);
		ToolPolygon.removeOverlapNode(b);
		
		//LinkedPolygonの初期化
		initializePolygon(a);
		initializePolygon(b);
		//LinkedPolygonのリンク
		addLink(a, b);
		//リンクの状態をcheck
		if (!checkLink(a)) return false;
		//ノードの状態を設定する
		setNodeState(a, b);
		setNodeState(b, a);
		
		return true;
	}

	/**
	 * The loop ends only when nextItem returns to the first item; -1 marks the vertex as unclassed
	 * for setNodeState.
	 */
	private static void initializePolygon(RefList<LinkedPoint2Df> list){
		Item<LinkedPoint2Df> cur = list.itemAt(0);
		do {
			cur.getObject().flag = -1;
			cur.getObject().mLink = null;
		} while((cur = cur.nextItem) != list.itemAt(0));
	}
	
	/**
	 * Counts a's vertices that addLink paired with b; a single shared point is rejected as well as
	 * none.
	 */
	private static boolean checkLink(RefList<LinkedPoint2Df> a) {
		int count = 0;
		for (int i = 0; i < a.size(); i ++ ){
			if (a.elementAt(i).mLink != null) count++;
		}
		if (count > 1) return true;

		return false;
	}

	/**
	 * Links each pair of vertices closer than ToolMath.EPS to each other's Item. Edges that cross
	 * away from a shared vertex get no link, and a vertex that matches several keeps the last one
	 * found.
	 */
	private static void addLink(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b) {
		Item<LinkedPoint2Df> ita = a.itemAt(0);
		do {
			Item<LinkedPoint2Df> itb = b.itemAt(0);
			do {
				LinkedPoint2Df atmp = ita.getObject();
				LinkedPoint2Df btmp = itb.getObject();

				if (ToolMath.getLength2D(atmp.x, atmp.y, btmp.x, btmp.y) < ToolMath.EPS) {
					atmp.mLink = itb;
					btmp.mLink = ita;
				}
			} while((itb = itb.nextItem) != b.itemAt(0));
		} while((ita = ita.nextItem) != a.itemAt(0));
	}

	/**
	 * Starts at a's first linked vertex so that prev holds a real class before any unlinked vertex
	 * copies it; with no link, every flag stays -1.
	 */
	private static void setNodeState(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b) {
		Item<LinkedPoint2Df> head = null;
		for (int i = 0; i < a.size(); i++ ) {
			if (a.elementAt(i).mLink != null){
				head = a.itemAt(i);
				break;
			}
		}
		
		if (head == null) return;
		
		Item<LinkedPoint2Df> cur = head;
		int prev = -1;
		
		do {
			if (cur.getObject().flag == OUTSIDE || cur.getObject().flag < 0) {
				Item<LinkedPoint2Df> b1 = cur.getObject().mLink;
				Item<LinkedPoint2Df> b2 = cur.nextItem.getObject().mLink;

				// When both ends are linked to neighbouring vertices of b, in either order, the
				// edge runs along b.
				if (b1 != null && b2 != null && (b1.nextItem == b2 || b2.nextItem == b1)) {
					cur.getObject().flag = SHARED;
					prev = SHARED;
				} else if (b1 != null) {
					LinkedPoint2Df pc = cur.getObject();
					LinkedPoint2Df pn = cur.nextItem.getObject();
					LinkedPoint2Df pa = b1.prevItem.getObject();
					LinkedPoint2Df pb = b1.nextItem.getObject();

					// Angles are taken from b's outgoing edge at the shared point, and a's edge is
					// INSIDE when it lies no further round than b's incoming edge. Example: with
					// angl1 0 and angl3 90 degrees, a next vertex at 45 degrees gives 45 <= 90, so
					// INSIDE; at 180 degrees it is OUTSIDE.
					double angl1 = ToolMath.getAngle2D(pc.x, pc.y, pb.x, pb.y);
					double angl2 = ToolMath.getAngle2D(pc.x, pc.y, pn.x, pn.y);
					double angl3 = ToolMath.getAngle2D(pc.x, pc.y, pa.x, pa.y);
					angl2 = ToolMath.getAngl2PI(angl2 - angl1);
					angl3 = ToolMath.getAngl2PI(angl3 - angl1);
					if (angl2 <= angl3) {
						cur.getObject().flag = INSIDE;
						prev = INSIDE;
					} else {
						cur.getObject().flag = OUTSIDE;
						prev = OUTSIDE;
					}
				} else {
					// An unlinked vertex takes the previous edge's class, because class changes
					// are tested only at linked vertices.
					cur.getObject().flag = prev;
				}
			}
		} while((cur = cur.nextItem) != head);
	}

	/**
	 * Keeps subtraction from tracing a loop again from another of its OUTSIDE vertices; matching
	 * is by coordinates.
	 */
	private static boolean isIncludeNode(RefList<RefList<LinkedPoint2Df>> resultAll, LinkedPoint2Df lp) {
		if (resultAll.size() == 0) return false;
		
		Item<RefList<LinkedPoint2Df>> it = resultAll.itemAt(0);
		for (int i = 0; i < resultAll.size(); i++) {
			RefList<LinkedPoint2Df> lpl = it.getObject();
			
			Item<LinkedPoint2Df> it2 = lpl.itemAt(0);
			for (int j = 0; j < lpl.size(); j++) {
				if (isSame(lp, it2.getObject())) return true;
				it2 = it2.nextItem;
			}
			it = it.nextItem;
		}
		
		return false;
	}
	
	//多角形の加算
	private static RefList<LinkedPoint2Df> addition(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b) {
		Item<LinkedPoint2Df> it = serchHead(a, b);
		if (it == null) return null;

		// The bound a.size() + b.size() lets gatherAdd return null instead of circling forever
		// when the walk never meets start again.
		RefList<LinkedPoint2Df> res = gatherAdd(it, a.size() + b.size());
		
		if (res != null) ToolPolygon.removeOverlapNode(res);
		
		return res;
	}

	//多角形の減算
	private static RefList<RefList<LinkedPoint2Df>> subtraction(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b) {
		// Each OUTSIDE vertex of a not yet in a result starts a new loop, giving one list per
		// separate piece; a loop that fails to close is reported and dropped.
		RefList<RefList<LinkedPoint2Df>> resultAll = new RefList<RefList<LinkedPoint2Df>>();
		Item<LinkedPoint2Df> it = a.itemAt(0);

		//ａ ＝ａ＊ａ－ｂ＊ａ
		for (int i = 0; i < a.size(); i ++ ) {
			LinkedPoint2Df lp = it.getObject();

			if (lp.flag == OUTSIDE && !isIncludeNode(resultAll, lp)) {
				RefList<LinkedPoint2Df> res = gatherSub(it, a.size() + b.size());
				
				if (res != null) {
					ToolPolygon.removeOverlapNode(res);
					resultAll.addElement(res);
				} else {
					System.out.println("*** fatal err ***");
				}
			}
			
			it = it.nextItem;
		}
		
		if (resultAll.size() == 0) return null;

		return resultAll;
	}
	
	/**
	 * Follows nextItem from a copy of start. At a linked vertex it hops to the partner when the
	 * partner ring's edge arriving there is INSIDE or its edge leaving is OUTSIDE or SHARED. It
	 * stops on reaching start's coordinates and adds them only once.
	 */
	private static RefList<LinkedPoint2Df> gatherAdd(Item<LinkedPoint2Df> start, int size) {
		Item<LinkedPoint2Df> cur = start;
		RefList<LinkedPoint2Df> result = new RefList<LinkedPoint2Df>();
		
		result.addElement(new LinkedPoint2Df(start.getObject()));
		
		do {
			Item<LinkedPoint2Df> cn = cur;
			
			// If the partner ring's shared edge runs the same way, its start vertex is marked
			// SHARED too, so a later hop test can accept it.
			if (cn.getObject().flag == SHARED){
				if (cn.getObject().mLink.nextItem == cn.nextItem.getObject().mLink){
					cn.getObject().mLink.getObject().flag = SHARED;
				}
			}

			cur = cur.nextItem;

			if (cur.getObject().mLink != null) {
				if (cur.getObject().mLink.prevItem.getObject().flag == INSIDE){
					cur = cur.getObject().mLink;
				} else if (cur.getObject().mLink.getObject().flag == OUTSIDE || cur.getObject().mLink.getObject().flag == SHARED) {
					cur = cur.getObject().mLink;
				}
			}

			if (!isSame(cur.getObject(), start.getObject())){
				result.addElement(new LinkedPoint2Df(cur.getObject()));
			}
			
			if (result.size() > size) return null;

		} while(!isSame(cur.getObject(), start.getObject()));

		return result;
	}
	
	//ｂを減算(flagがfalseの間は逆方向に辿る)
	private static RefList<LinkedPoint2Df> gatherSub(Item<LinkedPoint2Df> start, int size) {
		Item<LinkedPoint2Df> cur = start;
		boolean flag = true;

		RefList<LinkedPoint2Df> result = new RefList<LinkedPoint2Df>();
		
		GPoint2Df gp = start.getObject();
		LinkedPoint2Df startl = new LinkedPoint2Df(gp.x, gp.y);
		startl.flagObj = gp.flagObj;
		result.addElement(startl);

		do {
			// Going backwards, the edge being crossed runs from prevItem to cur, and its class is
			// stored on prevItem.
			Item<LinkedPoint2Df> cn = flag ? cur : cur.prevItem;

			if (cn.getObject().flag == SHARED){
				if (cn.getObject().mLink.nextItem == cn.nextItem.getObject().mLink){
					cn.getObject().mLink.getObject().flag = SHARED;
				}
			}
			
			cur = flag ? cur.nextItem : cur.prevItem;
			
			// The reversed edge starting at the new cur is b's edge from its prevItem, so cur
			// takes that vertex's flagObj before being copied below.
			if (!flag && cur.prevItem.getObject().flagObj != null) {
				cur.getObject().flagObj = cur.prevItem.getObject().flagObj;
			}

			if (cur.getObject().mLink != null) {

				if(flag){
					if (cur.getObject().mLink.prevItem.getObject().flag == INSIDE) {
						flag = false;
						cur = cur.getObject().mLink;

						LinkedPoint2Df lpc = cur.getObject();
						LinkedPoint2Df lpp = cur.prevItem.getObject();
						// After the hop, the first reversed edge starts at lpc but belongs to lpp
						// in b's order, so lpp's flagObj moves onto lpc.
						if (lpp.flagObj != null) {
							lpc.flagObj = lpp.flagObj;
							lpp.flagObj = null;
						}
					}
				} else {
					if (cur.getObject().mLink.getObject().flag == OUTSIDE || cur.getObject().mLink.getObject().flag == SHARED) {
						flag = true;
						cur = cur.getObject().mLink;
					}

				}
			}

			if (!isSame(cur.getObject(), start.getObject())){
				result.addElement(new LinkedPoint2Df(cur.getObject()));
			}
			
			if (result.size() > size) return null;

		} while(!isSame(cur.getObject(), start.getObject()));

		return result;
	}

	/**
	 * Pools all of b's vertices with a's vertices that do not coincide with one of b's, and passes
	 * them to TotsuHou.getTotshuhou. For each returned point in order, it gives the first vertex
	 * of a, then of b, at that point whose class is OUTSIDE. It returns null if none matches or
	 * the call returns null.
	 */
	private static Item<LinkedPoint2Df> serchHead(RefList<LinkedPoint2Df> a, RefList<LinkedPoint2Df> b) {
		Vector<GPoint2Df> v = new Vector<GPoint2Df>();

		Item<LinkedPoint2Df> it = b.itemAt(0);
		for (int i = 0; i < b.size(); i ++ ) {
			GPoint2Df gp = it.getObject();
			v.addElement(new GPoint2Df(gp.x, gp.y));
			it = it.nextItem;
		}
		
		it = a.itemAt(0);
		for (int i = 0; i < a.size(); i ++ ){
			GPoint2Df p1 = it.getObject();
			boolean same = false;
			Item<LinkedPoint2Df> it2 = b.itemAt(0);
			for (int j = 0; j < b.size(); j ++ ) {
				GPoint2Df p2 = it2.getObject();
				if (isSame(p1, p2)) {
					same = true;
					break;
				}
				it2 = it2.nextItem;
			}
			if (!same) {
				GPoint2Df gp = it.getObject();
				v.addElement(new GPoint2Df(gp.x, gp.y));
			}
			it = it.nextItem;
		}
		
		Vector<GPoint2Df> res = TotsuHou.getTotshuhou(v);
		if (res == null) return null;
		
		for (int i = 0; i < res.size(); i++ ) {
			it = a.itemAt(0);

			for (int j = 0; j < a.size(); j++ ) {
				if (isSame(res.elementAt(i), it.getObject())){
					if (it.getObject().flag == OUTSIDE) return it;
				}
				it = it.nextItem;
			}
			
			it = b.itemAt(0);
			for (int j = 0; j < b.size(); j ++ ) {
				if (isSame(res.elementAt(i), it.getObject())){
					if (it.getObject().flag == OUTSIDE) return it;
				}
				it = it.nextItem;
			}
		}

		return null;
	}
}
