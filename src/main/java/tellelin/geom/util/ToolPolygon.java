/*
 * Static helpers for polygons held as RefList of GPoint2Df: signed-fan area and centroid,
 * point-in-polygon by summed edge angles, edge crossing and touching tests, vertex cleanup,
 * bounding boxes and the containment relation between two polygons. check2PolygonRelation rejects
 * by bounding box, then calls checkInclude, which copies both polygons, lets intersect split their
 * edges at every touching and crossing point, and tests each resulting edge midpoint with
 * isInnerPolygon. Several methods write intersection output into the shared static tmpf, so its
 * contents only mean something right after the call that filled it. The remove methods and
 * isHasCommonEdge edit the lists they are given.
 */
package tellelin.geom.util;

import jp.kitec.lib.util.Item;
import jp.kitec.lib.util.RefList;

import tellelin.geom.primitive.GPoint2Df;

/**
 * PolygonのUtility
 * ＊メソットはPolygonの線分クロスチェックが大半中心です
 */
public class ToolPolygon{
	
	/**
	 * Scratch output for the crossing point found by isCrossSegment or isLimitLineCross2D in
	 * isCompleteCrossLine, isHasSelfCross and isAddPolylineToPoint; each reads it immediately
	 * after the call that wrote it.
	 */
	private static double[] tmpf = new double[2];
	
	/**
	 * Results of check2PolygonRelation, which also returns -1 when the boxes overlap but neither
	 * polygon contains the other.
	 */
	public static final int POLY_NO_RELATION = 0;
	public static final int POLY_A_INCLUDE_B = 1;
	public static final int POLY_B_INCLUDE_A = 2;

	

	/**
	 * Fans triangles from the last vertex (base) to each consecutive pair; areatria is half the
	 * signed cross product, and each triangle's centroid is (base+prev+cur)/3. Square
	 * (0,0),(1,0),(1,1),(0,1): base (0,1), areatria 0.5, 0.5, 0; cgx=1.5, cgy=0.5, area=1, giving
	 * centroid ((1.5+0)/3, (0.5+1)/3) = (0.5, 0.5).
	 */
	public static double getArea(RefList<? extends GPoint2Df> polygon, GPoint2Df cgp){ //面積公式
		double cgx = 0;
		double cgy = 0;
		double area = 0;
		double xbase = polygon.lastElement().x;
		double ybase = polygon.lastElement().y;
		double xold = polygon.elementAt(0).x;
		double yold = polygon.elementAt(0).y;
		for(int i = 1; i < polygon.size(); i++){
			double x = polygon.elementAt(i).x;
			double y = polygon.elementAt(i).y;
			double areatria = ((xbase - x) * (yold - ybase) + (xold - xbase) * (y - ybase)) / 2;
			cgx += areatria * (x + xold);
			cgy += areatria * (y + yold);
			area += areatria;
			xold = x;
			yold = y;
		}
		
		// The centroid is written before the small-area test, so a zero-area polygon leaves
		// non-finite coordinates in cgp.
		if(cgp != null){
			cgp.x = (cgx / area + xbase) / 3;                   //重心
			cgp.y = (cgy / area + ybase) / 3;
		}
		
		// Areas under 0.001 count as zero; the sign is dropped so both vertex orders give a
		// positive area.
		if(Math.abs(area) < 0.001f) return 0;
		return Math.abs(area);
	}
	
	/**
	 * Sums the signed angle each edge subtends at the point, each normalised into [-π, π]; the
	 * total is about ±2π inside and near 0 outside. A point lying on any edge counts as inside
	 * immediately. Centre of a square: four edges of π/2 each sum to 2π, so true.
	 */
	public static boolean isInnerPolygon(RefList<? extends GPoint2Df> polygon, double x, double y){        		//ポイント内外
		double sum = 0;
		for(int i = 0; i < polygon.size(); i++){
			GPoint2Df pa = polygon.elementAt(i);
			GPoint2Df pb = polygon.elementAt(i+1);
			if(ToolMath.isOnLimitLinePoint2D(x,y,pa.x,pa.y,pb.x,pb.y)) return true;
			double k = ToolMath.getAngle2D(x, y, pb.x, pb.y) - ToolMath.getAngle2D(x, y, pa.x, pa.y);
			// Corrects the jump across the angle cut: pa at 170° and pb at -170° differ by -340°,
			// which becomes +20°.
			if(k < - Math.PI){
				k += Math.PI * 2;
			}else if (k > Math.PI){
				k -= Math.PI * 2;
			}
			sum += k;
		}
		sum = Math.abs(sum);
		if(Math.abs(sum - Math.PI * 2) < 0.001) return true;
		return false;
	}
	
	/**
	 *     (x1,y1)-(x2y2) がポリゴンの辺上に完全にのっていたらtrue ほかはfalse
	 */
	public static <T extends GPoint2Df> boolean isOnLinePolygon(RefList<T> polygon, double x1, double y1, double x2, double y2){
		// まず、ポリゴン正規形をチェック。(3点が同じ線上にのってないと判定所だめ)
		Item<T> it = null;
		// Picks a start vertex whose neighbours are not collinear with it, so the walk below never
		// begins midway through a straight run and splits one edge in two; if every vertex is
		// collinear it returns false.
		for(int i = 0; i < polygon.size(); i++){
			GPoint2Df p0 = polygon.elementAt(i-1);
			GPoint2Df p1 = polygon.elementAt(i);
			GPoint2Df p2 = polygon.elementAt(i+1);
			if(!ToolMathEx.isParallel2D(p0, p1, p1, p2)) {
				it = polygon.itemAt(i);
				break;
			}
		}
		if(it == null) return false;
		Item<T> start = it;
		// Each pass merges the straight run from pa through following collinear vertices into one
		// edge pa-pb, then requires both segment ends on it. With (0,0),(1,0),(2,0),(2,1), the
		// segment (0.5,0)-(1.5,0) spans two raw edges but lies on the merged edge (0,0)-(2,0).
		do{
			GPoint2Df pa = it.getObject();
			GPoint2Df pb = it.nextItem.getObject();
			while (true){
				it = it.nextItem;
				// When the inner loop breaks, it points at the end of the merged edge, which
				// becomes the next pa; returning to start ends both loops.
				if(it == start) break;
				GPoint2Df pc = it.nextItem.getObject();
				if(ToolMathEx.isParallel2D(pa, pb, pb, pc)){
					pb = pc;
				}else{
					break;
				}
			}
			if(ToolMath.isOnLimitLinePoint2D(x1, y1, pa.x, pa.y, pb.x, pb.y) && ToolMath.isOnLimitLinePoint2D(x2, y2, pa.x, pa.y, pb.x, pb.y)){
				return true;
			}
		}while(it != start);
		return false;
	}
	
	
	
	/**
	 * The leftmost vertex (first one on ties) is a convex corner, so the turn there reveals the
	 * orientation. The next vertex not collinear with it is rotated about the previous vertex by
	 * minus the angle of the previous→leftmost edge, and the result is true when it lands above
	 * the previous vertex. An all-collinear polygon returns false.
	 */
	public static boolean isCorrectRotation(RefList<GPoint2Df> polygon){
		Item<GPoint2Df> n2nd = polygon.itemAt(0);
		double minx = n2nd.getObject().x;
		for(Item<GPoint2Df> node = polygon.itemAt(0).nextItem; node != polygon.itemAt(0); node = node
				.nextItem){
			if(node.getObject().x < minx){
				minx = node.getObject().x;
				n2nd = node;
			}
		}
		Item<GPoint2Df> n1st = n2nd.prevItem;
		Item<GPoint2Df> n3rd = null;
		Item<GPoint2Df> node = n2nd.nextItem;
		GPoint2Df p1 = n1st.getObject();
		GPoint2Df p2 = n2nd.getObject();
		do{
			GPoint2Df p3 = node.getObject();
			if(!ToolMath.isParallel2D(p2.x, p2.y, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y)){
				n3rd = node;
				break;
			}
		}while((node = node.nextItem) != n2nd);
		if(n3rd == null) return false;
		double angle = ToolMath.getAngle2D(n1st.getObject().x, n1st.getObject().y, n2nd.getObject().x, n2nd.getObject().y);
		double[] chkcoord = new double[2];
		ToolMath.rotation2D(n1st.getObject().x, n1st.getObject().y, -angle, n3rd.getObject().x, n3rd.getObject().y, chkcoord);
		if(chkcoord[1] > n1st.getObject().y) return true;
		return false;
	}
	
	
	/**
	 * Gathers points of segment (x1,y1)-(x2,y2) inside the polygon: whichever endpoints are inside
	 * or on it, plus its crossing with every edge not parallel to it. Returns null when nothing is
	 * found; points are not ordered along the segment.
	 */
	public static RefList<GPoint2Df> getHatchingLine(RefList<? extends GPoint2Df> polygon, double x1, double y1, double x2, double y2){
		RefList<GPoint2Df> r = new RefList<GPoint2Df>();
		double[] res = new double[2];
		for(int j = 0; j < polygon.size(); j++){
			GPoint2Df p1 = polygon.elementAt(j);
			GPoint2Df p2 = polygon.elementAt(j + 1);
			// These tests do not depend on j, so an inner endpoint is added once per edge;
			// removeOverlapNode below collapses the repeats.
			if(ToolPolygon.isInnerPolygon(polygon, x1, y1)) r.addElement(new GPoint2Df(x1, y1));
			if(ToolPolygon.isInnerPolygon(polygon, x2, y2)) r.addElement(new GPoint2Df(x2, y2));     // ポリゴンに完全含有した線分は両端をいれる
			if(ToolMath.isParallel2D(x1, y1, x2, y2, p1.x, p1.y, p2.x,p2.y))continue;               // ポリゴンに線分が一致した時はそのまま
			if(ToolMath.isCrossSegment(x1, y1, x2, y2, p1.x, p1.y, p2.x,p2.y, res)){                // 両線分の交差した点を入れる
				r.addElement(new GPoint2Df(res[0], res[1]));
			}
		}
		if(r.size() == 0)return null;
		ToolPolygon.removeOverlapNode(r);
		if(r.size() == 0)return null;
		return r;                  //ポリゴンに含まれる線分または点
	}
	
	/**
	 * For each item, scans the later items and unlinks those at the same position by isSame2D, so
	 * the first of each coincident group survives; it2next is taken before removal so the walk
	 * continues past an unlinked item.
	 */
	public static <T extends GPoint2Df> void removeOverlapNode(RefList<T> r){
		Item<T> it1 = r.itemAt(0);
		for(int i =0; i < r.size() - 1; i++){
			Item<T> it2 = it1.nextItem;
			int count = r.size();
			for(int j = i + 1; j < count; j++){
				Item<T> it2next = it2.nextItem;
				if(ToolMath.isSame2D(it1.getObject().x, it1.getObject().y, it2.getObject().x, it2.getObject().y)){
					r.removeItemAt(it2);
				}
				it2 = it2next;
			}
			it1 = it1.nextItem;
		}
	}
	
	/**
	 * Removes consecutive duplicates by index; i-- re-checks the same point against its new
	 * successor.
	 */
	public static void removeOverlapNode2(RefList<? extends GPoint2Df> r){
		for(int i = 0; i < r.size(); i++){
			GPoint2Df p1 = r.elementAt(i);
			GPoint2Df p2 = r.elementAt(i + 1);
			if(ToolMath.isSame2D(p1.x, p1.y, p2.x, p2.y)){
				r.removeElement(p2);
				i--;
			}
		}
	}
	
	/**
	 * Removes vertices lying on a line with both link neighbours; count is fixed up front and
	 * itnext saved before removal, so each original vertex is visited once.
	 */
	public static <T extends GPoint2Df> void removeParaNodes(RefList<T> r){
		int count = r.size();
		Item<T> it = r.itemAt(0);
		for(int i =0; i< count; i++){
			Item<T> itnext = it.nextItem;
			GPoint2Df p1 = it.prevItem.getObject();
			GPoint2Df p2 = it.getObject();
			GPoint2Df p3 = it.nextItem.getObject();
			if(ToolMath.isOnLine(p1.x, p1.y, p2.x, p2.y, p2.x, p2.y, p3.x, p3.y))
				r.removeItemAt(it);
			it = itnext;
		}
	}
	
	/**
	 * True when the point lies on any edge from element i to element i+1.
	 */
	public static boolean isOnEdge(RefList<? extends GPoint2Df> polygon, double x, double y){    	  //ポイントが辺上にあるか
		for(int i = 0; i <polygon.size(); i++){
			GPoint2Df p1 = polygon.elementAt(i);
			GPoint2Df p2 = polygon.elementAt(i + 1);
			if (ToolMath.isOnLimitLinePoint2D (x, y, p1.x, p1.y, p2.x, p2.y)) return true;
		}
		return false;
	}
	
	/**
	 * Only vertices are tested: true when at least one vertex of either polygon lies inside or on
	 * the other.
	 */
	public static boolean isOverlap(RefList<? extends GPoint2Df> pa, RefList<? extends GPoint2Df> pb){                 //2つのポリゴンが重なっているか
		for(int i = 0; i < pa.size(); i++){
			GPoint2Df p = pa.elementAt(i);
			if(ToolPolygon.isInnerPolygon(pb, p.x, p.y)) return true;
		}
		for(int i = 0; i < pb.size(); i++){
			GPoint2Df p = pb.elementAt(i);
			if(ToolPolygon.isInnerPolygon(pa, p.x, p.y)) return true;
		}
		return false;
	}
	
	/**
	 * Every edge pair is tested, and an endpoint of one edge resting on the other counts just like
	 * a crossing.
	 */
	public static boolean isHasCross(RefList<? extends GPoint2Df> pa, RefList<? extends GPoint2Df> pb){     //2つのポリゴンにクロスがある
		for(int i = 0; i < pa.size(); i++){
			GPoint2Df p1 = pa.elementAt(i);
			GPoint2Df p2 = pa.elementAt(i + 1);
			for(int j = 0; j < pb.size(); j++){
				GPoint2Df p3 = pb.elementAt(j);
				GPoint2Df p4 = pb.elementAt(j + 1);
				if(ToolMathEx.isLimitLineCross2D(p1, p2, p3, p4, null)) return true;
				if(ToolMathEx.isOnLimitLinePoint2D(p1, p3, p4) || ToolMathEx.isOnLimitLinePoint2D(p3, p1, p2)) return true;
			}
		}
		return false;
	}	
	
	/**
	 * True only for a proper crossing: the segments meet, are not collinear, and the meeting point
	 * is none of the four endpoints, so T-junctions and shared corners give false.
	 */
	public static boolean isCompleteCrossLine(GPoint2Df p1, GPoint2Df p2, GPoint2Df p3, GPoint2Df p4){   //線分がクロスしているか
		if(ToolMath.isCrossSegment(p3.x, p3.y, p4.x, p4.y, p1.x, p1.y, p2.x, p2.y, tmpf) && !ToolMath.isOnLine(p3.x, p3.y, p4.x, p4.y, p1.x, p1.y, p2.x, p2.y)
				&& !ToolMath.isSame2D(tmpf[0], tmpf[1], p3.x, p3.y) && !ToolMath.isSame2D(tmpf[0], tmpf[1], p4.x, p4.y)
				&& !ToolMath.isSame2D(tmpf[0], tmpf[1], p1.x, p1.y) && !ToolMath.isSame2D(tmpf[0], tmpf[1], p2.x, p2.y)) return true;
		return false;
	}
	
	
	/**
	 * True when B contains A. Both are copied, so the caller's lists stay unchanged. After
	 * splitting, each edge piece of A lies wholly inside or outside B, so testing its midpoint
	 * decides it; one edge leaving and re-entering B can no longer hide behind an inner midpoint.
	 */
	public static boolean checkInclude(RefList<GPoint2Df> A, RefList<GPoint2Df> B){      	// B　は　A 含んでるか
		RefList<GPoint2Df> a = A.getCopy();
		RefList<GPoint2Df> b = B.getCopy();
		intersect(a, b);
		for(int i = 0; i < a.size(); i++){
			GPoint2Df p1 = a.elementAt(i);
			GPoint2Df p2 = a.elementAt(i + 1);
			double x = (p1.x + p2.x) / 2;
			double y = (p1.y + p2.y) / 2;
			if(!ToolPolygon.isInnerPolygon(b, x, y)) return false;
		}
		return true;
	}
	
	/**
	 * Edge i is checked against each later edge; a meeting at an endpoint of edge i is ignored, so
	 * adjacent edges sharing a vertex do not count as self-crossing.
	 */
	public static boolean isHasSelfCross(RefList<? extends GPoint2Df> r){
		for(int i = 0; i < r.size() - 1; i++){
			for(int j = i+1; j < r.size(); j++){
				GPoint2Df p1 = r.elementAt(i);
				GPoint2Df p2 = r.elementAt(i + 1);
				GPoint2Df pa = r.elementAt(j);
				GPoint2Df pb = r.elementAt(j+1);
				if(ToolMathEx.isLimitLineCross2D(p1, p2, pa, pb, tmpf)
					&& !ToolMath.isSame2D(p1.x, p1.y, tmpf[0], tmpf[1])
					&& !ToolMath.isSame2D(p2.x, p2.y, tmpf[0], tmpf[1])) return true;
			}
		}
		return false;
	}
	
	/**
	 * Three passes: vertices of a lying inside an edge of b are inserted into b, then the reverse,
	 * then proper crossing points are inserted into whichever polygon does not already have them
	 * as an endpoint. Each vertex is inserted at most once, because of the break.
	 */
	private static void intersect(RefList<GPoint2Df> a, RefList<GPoint2Df> b){  // A B のintersect作成
		for(int i = 0; i < a.size(); i++){
			GPoint2Df pa1 = a.elementAt(i);
			for(int j = 0; j < b.size(); j++){
				GPoint2Df pb1 = b.elementAt(j);
				GPoint2Df pb2 = b.elementAt(j + 1);
				if(ToolMath.isOnLimitLinePoint2D(pa1.x, pa1.y, pb1.x, pb1.y, pb2.x, pb2.y)
						&& !ToolMath.isSame2D(pa1.x, pa1.y, pb1.x, pb1.y) && !ToolMath.isSame2D(pa1.x, pa1.y, pb2.x, pb2.y)) {
					b.insertElementAt(new GPoint2Df(pa1.x,pa1.y),j);
					break;
				}
			}
		}
		for(int i = 0; i < b.size(); i++){
			GPoint2Df pb1 = b.elementAt(i);
			for(int j = 0; j < a.size(); j++){
				GPoint2Df pa1 = a.elementAt(j);
				GPoint2Df pa2 = a.elementAt(j + 1);
				if(ToolMath.isOnLimitLinePoint2D(pb1.x, pb1.y, pa1.x, pa1.y, pa2.x, pa2.y)
						&& !ToolMath.isSame2D(pb1.x, pb1.y, pa1.x, pa1.y) && !ToolMath.isSame2D(pb1.x, pb1.y, pa2.x, pa2.y)) {
					a.insertElementAt(new GPoint2Df(pb1.x,pb1.y),j);
					break;
				}
			}
		}
		double[] res = new double[2];
		Item<GPoint2Df> ita,itb;
		ita = a.itemAt(0);
		do{
			itb = b.itemAt(0);
			do{
				GPoint2Df atmp = ita.getObject();
				GPoint2Df atmpn = ita.nextItem.getObject();
				GPoint2Df btmp = itb.getObject();
				GPoint2Df btmpn = itb.nextItem.getObject();
				// continue inside a do-while jumps to the condition, so itb still advances past
				// collinear edge pairs.
				if(ToolMath.isOnLine(atmp.x, atmp.y, atmpn.x, atmpn.y, btmp.x, btmp.y, btmpn.x, btmpn.y)) continue;	//他の線と接触して忘れていけない
				if(ToolMath.isCrossSegment(atmp.x, atmp.y, atmpn.x, atmpn.y, btmp.x, btmp.y, btmpn.x, btmpn.y, res)){
					if(!ToolMath.isSame2D(atmp.x, atmp.y, res[0], res[1]) && !ToolMath.isSame2D(atmpn.x, atmpn.y, res[0], res[1]))
						a.insertElementAt(new GPoint2Df(res[0],res[1]),ita);		//ポリゴンの以内をカット
					if(!ToolMath.isSame2D(btmp.x, btmp.y, res[0], res[1]) && !ToolMath.isSame2D(btmpn.x, btmpn.y, res[0], res[1]))
						b.insertElementAt(new GPoint2Df(res[0],res[1]),itb);
					}
			}while((itb = itb.nextItem) != b.itemAt(0));
		}while((ita = ita.nextItem) != a.itemAt(0));
	}
	
	
	
	/**
	 * Axis-aligned bounding-box overlap; boxes that only touch still count as overlapping because
	 * the comparisons are strict.
	 */
	public boolean crossCheckArea(RefList<? extends GPoint2Df> a, RefList<? extends GPoint2Df> b){
		double xa1 = Float.MAX_VALUE, ya1 = Float.MAX_VALUE,
			   xa2 = -Float.MAX_VALUE, ya2 = -Float.MAX_VALUE,
			   xb1 = Float.MAX_VALUE, yb1 = Float.MAX_VALUE,
			   xb2 = -Float.MAX_VALUE, yb2 = -Float.MAX_VALUE;
		for(int i = 0; i < a.size(); i++){
			GPoint2Df p = a.elementAt(i);
			if(i == 0){
				xa1 = xa2 = p.x;
				ya1 = ya2 = p.y;
			}else{
				xa1 = (p.x < xa1)?p.x: xa1;
				ya1 = (p.y < ya1)?p.y: ya1;
				
				xa2 = (p.x > xa2)?p.x: xa2;
				ya2 = (p.y > ya2)?p.y: ya2;
			}
		}
		for(int i = 0; i < b.size(); i++){
			GPoint2Df p = b.elementAt(i);
			if(i == 0){
				xb1 = xb2 = p.x;
				yb1 = yb2 = p.y;
			}else{
				xb1 = (p.x < xb1)?p.x: xb1;
				yb1 = (p.y < yb1)?p.y: yb1;
				
				xb2 = (p.x > xb2)?p.x: xb2;
				yb2 = (p.y > yb2)?p.y: yb2;
			}
		}
		if(xb1 > xa2)return false;
		if(yb1 > ya2)return false;
		if(xa1 > xb2)return false;
		if(ya1 > yb2)return false;
		return true;
	}
	
	/**
	 * Both lists are changed in place: after intersect in both directions, partly overlapping
	 * edges are cut into matching pieces, which isSameLine can then pair.
	 */
	public static boolean isHasCommonEdge(RefList<GPoint2Df> a, RefList<GPoint2Df> b){ //2つの面積が同じな辺を持ってるか
 		intersect(a, b);		// insertはちょっとTimeConsumingだ
 		intersect(b, a);
 		for(int i = 0; i < a.size(); i++){
 			GPoint2Df p1 = a.elementAt(i);
 			GPoint2Df p2 = a.elementAt(i + 1);
 			for(int j = 0; j < b.size(); j++){
 				GPoint2Df pa = b.elementAt(j);
 				GPoint2Df pb = b.elementAt(j + 1);
 				if(ToolMath.isSameLine(p1.x,p1.y,p2.x,p2.y, pa.x, pa.y, pb.x, pb.y)){
 					return true;
 				}
 			}
 		}
 		return false;
	}
	

	/**
	 * For each triple, drops the middle point when it equals the first, lies on segment p1-p3, or
	 * p3 lies on p1-p2; i-- re-examines the same position with the new neighbours.
	 */
	public static void removeOnLinePoint(RefList<? extends GPoint2Df> pol){
		for(int i = 0; i < pol.size(); i++){
			GPoint2Df p1 = pol.elementAt(i);
			GPoint2Df p2 = pol.elementAt(i+1);
			GPoint2Df p3 = pol.elementAt(i+2);
			if(ToolMathEx.isSame2D(p1, p2)) pol.removeElement(p2);
			else if(ToolMathEx.isOnLimitLinePoint2D(p2, p1, p3)) pol.removeElement(p2);
			else if(ToolMathEx.isOnLimitLinePoint2D(p3, p1, p2)) pol.removeElement(p2);
			else continue;
			i--;
		}
	}
	
	/**
	 * An empty list returns the Float.MAX_VALUE sentinel (negated for the max methods).
	 */
	public static double getMinX(RefList<? extends GPoint2Df> r){double min = Float.MAX_VALUE;for(int i=0; i<r.size(); i++){GPoint2Df p=r.elementAt(i);min = (p.x>min) ? min:p.x;}return min;}
	public static double getMaxX(RefList<? extends GPoint2Df> r){double max = -Float.MAX_VALUE;for(int i=0; i<r.size(); i++){GPoint2Df p=r.elementAt(i);max = (p.x<max) ? max:p.x;}return max;}
	public static double getMinY(RefList<? extends GPoint2Df> r){double min = Float.MAX_VALUE;for(int i=0; i<r.size(); i++){GPoint2Df p=r.elementAt(i);min = (p.y>min) ? min:p.y;}return min;}
	public static double getMaxY(RefList<? extends GPoint2Df> r){double max = -Float.MAX_VALUE;for(int i=0; i<r.size(); i++){GPoint2Df p=r.elementAt(i);max = (p.y<max) ? max:p.y;}return max;}
	/**
	 * Starts at the infinities, which an empty list leaves in min and max.
	 */
	public static void getMinMax(RefList<? extends GPoint2Df> r,double[] min, double[] max){
		min[0] = Double.POSITIVE_INFINITY;
		min[1] = Double.POSITIVE_INFINITY;
		max[0] = Double.NEGATIVE_INFINITY;
		max[1] = Double.NEGATIVE_INFINITY;
		for(int i=0; i<r.size(); i++){
			GPoint2Df p=r.elementAt(i);
			min[0] = Math.min(p.x, min[0]);
			min[1] = Math.min(p.y, min[1]);
			max[0] = Math.max(p.x, max[0]);
			max[1] = Math.max(p.y, max[1]);
		}
	}
	
	/**
	 * 設定の2つPolygonの相互関係
	 * @return
	 * POLY_NO_RELATION 	無関係
	 * POLY_A_INCLUDE_B		a は b を含んでる
	 * POLY_B_INCLUDE_A		b は a を含んでる
	 * int
	 * protectOrg	true　で元のリストを壊さない
	 */
	public static int check2PolygonRelation(RefList<GPoint2Df> pa, RefList<GPoint2Df> pb, boolean protectOrg){  // 1-0はpolygonが被らない でも目安程度
		
		final RefList<GPoint2Df> a, b;
		{
			// The new lists hold the same GPoint2Df objects as pa and pb, only in fresh
			// containers.
			if(protectOrg){
				a = new RefList<>();
				for(int i=0;i<pa.size();i++) a.addElement(pa.elementAt(i));
				b = new RefList<>();
				for(int i=0;i<pb.size();i++) b.addElement(pb.elementAt(i));
			}else{
				a = pa;
				b = pb;
			}
		}
		
		double minx1 = Float.MAX_VALUE;
		double miny1 = Float.MAX_VALUE;
		double maxx1 = -Float.MAX_VALUE;
		double maxy1 = -Float.MAX_VALUE;
		double minx2 = Float.MAX_VALUE;
		double miny2 = Float.MAX_VALUE;
		double maxx2 = -Float.MAX_VALUE;
		double maxy2 = -Float.MAX_VALUE;
		
		for(int i=0;i<a.size();i++){
			GPoint2Df p = a.elementAt(i);
			minx1 = (minx1 < p.x) ? minx1 : p.x;
			miny1 = (miny1 < p.y) ? miny1 : p.y;
			maxx1 = (maxx1 > p.x) ? maxx1 : p.x;
			maxy1 = (maxy1 > p.y) ? maxy1 : p.y;
		}
		for(int i=0;i<b.size();i++){
			GPoint2Df p = b.elementAt(i);
			minx2 = (minx2 < p.x) ? minx2 : p.x;
			miny2 = (miny2< p.y) ? miny2: p.y;
			maxx2 = (maxx2> p.x) ? maxx2: p.x;
			maxy2 = (maxy2> p.y) ? maxy2: p.y;
		}
		// Strict comparisons, so boxes that only touch go on to the containment tests.
		if(maxx1<minx2) return POLY_NO_RELATION;
		if(maxx2<minx1) return POLY_NO_RELATION;
		if(maxy1<miny2) return POLY_NO_RELATION;
		if(maxy2<miny1) return POLY_NO_RELATION;

		
		// B is tested first, so two identical polygons report POLY_B_INCLUDE_A.
		if(ToolPolygon.checkInclude(a, b)){
			return POLY_B_INCLUDE_A;
		}
		if(ToolPolygon.checkInclude(b, a)){
			return POLY_A_INCLUDE_B;
		}
		return -1;
	}
	
	/**
	 * もし LineをPolygonに追加してからその形が異常になったら　false を返す
	 */
	public static boolean isAddPolylineToPoint(RefList<? extends GPoint2Df> r, double x,double y){
		// Rejects (x,y) if it repeats the last point or any point from index 1 on; index 0 is
		// skipped so the polyline may close onto its start. From three points on, the new segment
		// pe-(x,y) may meet an existing edge only at pe or the start. Example: (0,0),(2,0),(2,2)
		// plus (0,0) meets edge (0,0)-(2,0) only at the start, so it returns true.
		if(r.size() > 0){
			GPoint2Df p = r.lastElement();
			if(ToolMath.isSame2D(x, y, p.x, p.y)){
				return false;
			}
		}
		for(int i = 1; i < r.size(); i++){
			GPoint2Df p = r.elementAt(i);
			if(ToolMath.isSame2D(x, y, p.x, p.y)){
				return false;
			}
		}
		if(r.size()<3) return true;
		
		GPoint2Df ps = r.elementAt(0);
		GPoint2Df pe = r.lastElement();
		for(int i = 0; i < r.size()-1; i++){
			GPoint2Df p1 = r.elementAt(i);
			GPoint2Df p2 = r.elementAt(i+1);
			if(ToolMath.isSame2D(pe.x, pe.y, x, y)){
				return false;
			}
			if(ToolMath.isCrossSegment(p1.x, p1.y, p2.x, p2.y, pe.x, pe.y, x, y, tmpf)){
				if(!ToolMath.isSame2D(pe.x, pe.y, tmpf[0], tmpf[1]) && !ToolMath.isSame2D(ps.x, ps.y, tmpf[0], tmpf[1])){
					return false;
				}
			}
		}

		
		return true;
	}
	
	/**
	 * Builds a fresh three-point list and takes its orientation from isCorrectRotation.
	 */
	public static boolean getTriaRotation(double x1,double y1, double x2,double y2, double x3,double y3){
		RefList<GPoint2Df> triaList = new RefList<>();
		triaList.addElement(new GPoint2Df(x1,y1));
		triaList.addElement(new GPoint2Df(x2,y2));
		triaList.addElement(new GPoint2Df(x3,y3));
		return isCorrectRotation(triaList);
	}
	/**
	 * Overwrites the first three points of a caller-supplied list instead of allocating new
	 * points, so that list must hold at least three points.
	 */
	public static boolean getTriaRotation(double x1,double y1, double x2,double y2, double x3,double y3,RefList<GPoint2Df> triaList){
		triaList.elementAt(0).setXY(x1, y1);
		triaList.elementAt(1).setXY(x2, y2);
		triaList.elementAt(2).setXY(x3, y3);
		return isCorrectRotation(triaList);
	}
}
