/*
 * Static geometry helpers that extend ToolMath with GPoint2Df and GCircle overloads, most of which
 * unpack coordinates and delegate to the inherited scalar versions. Intersections are built in
 * layers: isCrossCircleAndLineNoLimit finds hits on the infinite line, isCrossCircleAndLine clips
 * them to the segment, and isCrossArcAndLine keeps only hits inside the arc's start-to-end angles
 * in degrees. isCrossCircle and isCrossArc form the same pair for two circles. Results use a
 * two-slot array whose empty slots are null, and null means no intersection survived.
 */
package tellelin.geom.util;

import tellelin.geom.primitive.GCircle;
import tellelin.geom.primitive.GPoint2Df;

public class ToolMathEx extends ToolMath
{

	public static double getAngle2Lines(GPoint2Df p1 , GPoint2Df p2, GPoint2Df p3)
	{
			return ToolMath.getAngle2Lines(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
	}
	
	
	
	public static double getAngle2D( GPoint2Df p1 , GPoint2Df p2)
	{
			return ToolMath.getAngle2D(p1.x, p1.y, p2.x, p2.y);
	}
	
	
	/**
	 * Orders two points by their angle from the arc start, measured around the centre in degrees,
	 * so the larger one ends up in pts[0]. Example: start 0, points at 10° and 50° gives 10 < 50,
	 * so they swap and the 50° point comes first. The array needs at least two slots, and a null
	 * slot leaves it untouched.
	 */
	public static void getSort(GPoint2Df[] pts,GCircle c)
	{
		if((pts[0]==null) || (pts[1]==null)) return ;
		
		
		
		double cx=c.getX();
		double cy=c.getY();
		double angl1=ToolMath.getAngle2D(cx, cy, pts[0].x, pts[0].y) *180.0/Math.PI;
		double angl2=ToolMath.getAngle2D(cx, cy, pts[1].x, pts[1].y) *180.0/Math.PI;
		angl1=ToolMath.getAngl360(angl1-c.getStart());
		angl2=ToolMath.getAngl360(angl2-c.getStart());
		if(angl1<angl2)
		{
			GPoint2Df tmp=pts[0];
			pts[0]=pts[1];
			pts[1]=tmp;
		}
			
	}
	
	/**
	 * Swaps so that pts[0] is the point farther from p1, and equal distances leave the order
	 * unchanged.
	 */
	public static void getSort(GPoint2Df[] pts,GPoint2Df p1)
	{
		if((pts[0]==null) || (pts[1]==null)) return ;
		double len1 = ToolMath.getLength2D(p1.x, p1.y, pts[0].x, pts[0].y);
        double len2 = ToolMath.getLength2D(p1.x, p1.y, pts[1].x, pts[1].y);
        if (len1 < len2) {
            GPoint2Df tmp = pts[0];
            pts[0] = pts[1];
            pts[1] = tmp;
        }
	    
	}
	
	
	public static double getLength2D( GPoint2Df p1,GPoint2Df p2)
	{
			return ToolMath.getLength2D(p1.x, p1.y, p2.x, p2.y);
	}
	
	
	
	public static boolean isSame2D(GPoint2Df p1, GPoint2Df p2)
	{
		return ToolMath.isSame2D(p1.x, p1.y, p2.x, p2.y);
	}
	
	
	public static boolean isSameLine( GPoint2Df p1,GPoint2Df p2,
	    		 GPoint2Df pa,GPoint2Df pb)
	{
		
		return ToolMath.isSameLine(p1.x,p1.y,p2.x,p2.y,pa.x,pa.y, pb.x, pb.y);

	}
	
	
	
	public static boolean inIncludeLine( GPoint2Df p1,GPoint2Df p2,
   		 GPoint2Df pa,GPoint2Df pb)
	{
		return ToolMath.inIncludeLine(p1.x,p1.y,p2.x,p2.y,pa.x,pa.y, pb.x, pb.y);
	}
	public static double distanceLimitLineToPoint2D(double px, double py,GPoint2Df p1,GPoint2Df p2)
	{
		return ToolMath.getLengthLimitLineToPoint2D(px,py,p1.x,p1.y,p2.x,p2.y);
		
	}
	/**
	 * The unqualified call resolves to the inherited ToolMath method, which receives the caller's
	 * res array.
	 */
	public static boolean 	verticalLimitlessLineToPoint2D(
			double px, double py,
			GPoint2Df p1,GPoint2Df p2,double[] res)
	{
		return isCrossPointVertLimitlessLineToPoint2D( 
				px,py,p1.x,p1.y,p2.x,p2.y,res);
		
	}
	public static double distanceLimitlessLineToPoint2D( GPoint2Df p,GPoint2Df p1,GPoint2Df p2)
	{
		return ToolMath.getLengthLimitlessLineToPoint2D(p.x,p.y,p1.x, p1.y, p2.x, p2.y);
	}
	
	public static boolean isPointPickUporDown( double px, double py,GPoint2Df p1,GPoint2Df p2)
	{
		return ToolMath.isPointPickUporDown(px, py, p1.x, p1.y, p2.x, p2.y);
	}
	public static void getOffsetPoint2D(GPoint2Df p1,GPoint2Df p2,double ofsx,double ofsy,double res[])
	{
		ToolMath.getOffsetPoint2D(p1.x,p1.y,p2.x,p2.y,ofsx,ofsy,res);
	}
	public static GPoint2Df getOffsetPoint2D(GPoint2Df p1,GPoint2Df p2,double ofsx,double ofsy)
	{
		// Two-slot scratch buffer filled by the array-based overload above, then wrapped in a new
		// point.
		double tmpf[] = new double[2];
		getOffsetPoint2D(p1,p2,ofsx,ofsy,tmpf);
		return new GPoint2Df(tmpf[0],tmpf[1]);	
	}
	
	
	public static boolean isLimitLineCross2D( GPoint2Df p1,GPoint2Df p2,
    		GPoint2Df pa,GPoint2Df pb, double[] res)
	{
		return ToolMath.isCrossSegment(p1.x,p1.y,p2.x,p2.y,pa.x,pa.y, pb.x, pb.y,res);
		
	}
	
	public static boolean isOnLine( GPoint2Df ap1,GPoint2Df ap2,
		    		 GPoint2Df bp1,GPoint2Df bp2)
	{
		return ToolMath.isOnLine( ap1.x, ap1.y, ap2.x, ap2.y, bp1.x, bp1.y, bp2.x, bp2.y) ;
		
	}
	
	public static boolean isOnLimitLinePoint2D(GPoint2Df p,
   		 GPoint2Df pa,GPoint2Df pb)
	{
		return ToolMath.isOnLimitLinePoint2D(p.x,p.y,pa.x, pa.y, pb.x, pb.y);
	}
	
	public static boolean isParallel2D(GPoint2Df p1,GPoint2Df p2,
   		 GPoint2Df pa,GPoint2Df pb)
	{
		return ToolMath.isParallel2D(p1.x, p1.y, p2.x, p2.y,pa.x, pa.y, pb.x, pb.y);
	}
	
	//  calculate offset cross point
	public static boolean get2LineOffsetCross(
			double cx,double cy,double r,double s,double e,
			double x1,double y1,double x3,double y3,double ofs1,double ofs2,double[] tmp)
	{
			double p1x,p1y,p3x,p3y;
		
			// Growing the radius by ofs1 gives a concentric arc, while ofs2 shifts the line's
			// endpoints.
			r=r+ofs1;
			getOffsetPoint2D(x1, y1,x3, y3,0, ofs2,tmp);
			p1x=ToolMath.norm(tmp[0]); p1y=ToolMath.norm(tmp[1]);
			// Swaps the endpoints and negates ofs2, mirroring the first call from the other end of
			// the line.
			getOffsetPoint2D(x3, y3,x1, y1,0, -ofs2,tmp);
			p3x=ToolMath.norm(tmp[0]); p3y=ToolMath.norm(tmp[1]);
			// tmp doubles as input scratch and output, so it needs two slots; on false it still
			// holds the second offset endpoint.
			GPoint2Df[] pt = isCrossArcAndLine(p1x,p1y,p3x,p3y,
					cx, cy, r, s, e);
			// isCrossArcAndLine does not compact its result, so either slot may be the only
			// non-null one, and both cases are handled here.
			if(pt==null) return false;
			// the crossing nearest the offset line's start
			GPoint2Df p = (pt[0]==null || (pt[1]!=null && getLength2D(p1x,p1y,pt[1].x,pt[1].y) < getLength2D(p1x,p1y,pt[0].x,pt[0].y))) ? pt[1] : pt[0];
			tmp[0]=p.x; tmp[1]=p.y;
			return true;
			
	}
	
	
	///   arc to segment  
	public static GPoint2Df[] isCrossArcAndLine(GPoint2Df p1,GPoint2Df p2,GCircle cir ) 
	{
		return isCrossArcAndLine(p1.x,p1.y,p2.x,p2.y,
				 cir.getX(),cir.getY(),cir.getR(),cir.getStart(),cir.getEnd());
	}
	   
	public static GPoint2Df[] isCrossArcAndLine(double p1x,double p1y,double p2x,double p2y,
			double cx, double cy, double r,double s,double e) 
	{
		
		
		// These hits are already clipped to the segment and compacted, with a single hit always in
		// slot 0.
		GPoint2Df[] pt=isCrossCircleAndLine(p1x,p1y,p2x,p2y,cx,cy,r);
		if(pt==null) 
			return null;
		
		// Each hit's angle about the centre is turned from radians to degrees and wrapped before
		// the range test against s and e.
		for(int i=0;i<2;i++)
		{
			if(pt[i]!=null)
			{
				double angl = ToolMath.getAngle2D( cx, cy,pt[i].x,pt[i].y);
				angl = ToolMath.getAngl360(angl*180.0/Math.PI);
				if (!ToolMath.isInnerAngl2PI(s, e, angl))
					pt[i]=null;
			}
		}
		// Slots are not compacted here, so a surviving hit may sit alone in pts[1].
		if((pt[0]==null) && (pt[1]==null))
			return null;
		
		return pt;
	}
	
	 
	
	//  segment and circle 
	public static GPoint2Df[] isCrossCircleAndLine(GPoint2Df p1,GPoint2Df p2,GCircle cir) 
	{
		return isCrossCircleAndLine(p1.x,p1.y,p2.x,p2.y,cir.getX(),cir.getY(),cir.getR());
	}
	
	public static GPoint2Df[] isCrossCircleAndLine(double x1,double y1,double x2,double y2,double cx,double cy,double r) 
	{
			GPoint2Df[] pts;
			pts=isCrossCircleAndLineNoLimit( 
					x1, y1,x2, y2, cx, cy, r);
			if(pts==null) return null;
			if (pts[0] != null) 
			{
	            if (!isOnLimitLinePoint2D(pts[0].x,pts[0].y,
	            		x1,y1,x2, y2))
	                pts[0] = null;
	        }
	        if (pts[1] != null) 
	        {
	            if (!isOnLimitLinePoint2D(pts[1].x,pts[1].y,
	            		x1,y1,x2, y2))
	                pts[1] = null;
	        }
	        if((pts[0]==null) && (pts[1]==null)) 
	        			return null;
	        // Moves a lone survivor into slot 0 so callers can read pts[0] first.
	        if(pts[0]==null) {pts[0]=pts[1];pts[1]=null;}
	        	
	    	return pts;
	}
	   
	/**
	 * Unlike isCrossCircle, returns an array of length one on tangency and length two otherwise.
	 */
	public static GPoint2Df[] isCross2Circle(
			double x1,double y1,double r1,
			double x2,double y2,double r2)
	{
	    double xlk, ylk, delrsq, sumrsq, distsq, root, rksq, rlsq, scl, dstinv, xfac, yfac, y, x;

	  //             CONVENIENCE VARIABLES.
	  //       K-SUBSCRIPTS IS FIRST CIRCLE,
	  //       L-SUBSCRIPTS IS SECOND CIRCLE.

	  rksq=r1*r1;
	  rlsq=r2*r2;
	  xlk=x2-x1; ylk=y2-y1;
	  distsq=xlk*xlk+ylk*ylk;
	 // Centres closer than about 0.03 apart are treated as concentric, and equal or nested circles
	 // give no finite answer.
	 if(distsq< 0.001f) return null;   //  distance too small , and have same center

	delrsq=rlsq-rksq;    //   (r2^2-r1^2)
	sumrsq=rksq+rlsq;    //   (r1^2+r2^2) 
	// root equals 4·d²·h², where d is the centre distance and h is half the common chord, and a
	// negative value means the circles are apart or one lies inside the other.
	root=2*sumrsq*distsq-(distsq*distsq)-(delrsq*delrsq);
	if(root<-0.001f) return null;

	dstinv=0.5/distsq;
	// scl = (d² + r1² − r2²)/(2d²) is the fraction of the way from the first centre to the chord
	// midpoint (x, y).
	scl=0.5-delrsq*dstinv;
	x=xlk*scl+x1;
	y=ylk*scl+y1;
	if(root < 0.001f)
	{
		return new GPoint2Df[]{new GPoint2Df(x,y)};
	}

		     

	// root becomes h/d, so (xfac, yfac) is the centre direction scaled to length h, and it is
	// applied rotated 90° to reach both chord ends. Example: (0,0) r5 and (6,0) r5 give d²=36,
	// root 2304→0.667, midpoint (3,0), and points (3,4) and (3,−4).
	root=dstinv*Math.sqrt(root);
	xfac=xlk*root;
	yfac=ylk*root;
	return new GPoint2Df[]{new GPoint2Df(x-yfac, y+xfac),
			new GPoint2Df(x+yfac,y-xfac)};
	}
	
	
	public static GPoint2Df[] isCrossCircleAndLineNoLimit(double x1,double y1,double x2,double y2,
			double cx,double cy,double r) 
	{
		    // The endpoints must be distinct, because len divides both direction components.
		    double len = getLength2D(x1, y1, x2, y2);
		    double f = (x2 - x1) / len;
		    double g = (y2 - y1) / len;
		    double fsq = f * f;
		    double gsq = g * g;
		    double fgsq = fsq + gsq;
		    if (fgsq < -r/100)
		        return null;
		    double xjo = cx - x1;
		    double yjo = cy - y1;
		    // With (f, g) a unit direction, fygx is the signed perpendicular distance from the
		    // centre to the line, so root is r² minus that distance squared.
		    double fygx = f * yjo - g * xjo;
		    double root = r * r * fgsq - fygx * fygx;
		    if (root < -r/100)
		        return null;
		    GPoint2Df[] pts = new GPoint2Df[2];
		    // fxgy projects the centre onto the line, and the parameters t are lengths measured
		    // from (x1, y1).
		    double fxgy = f * xjo + g * yjo;
		    // On a tangent the single foot point goes in slot 0 and slot 1 stays null.
		    if (root < 0.001f) 
		    {
		        pts[0]=new GPoint2Df();     //  only one inter
		        double t = fxgy / fgsq;
		        pts[0].x=x1 + f * t;
		        pts[0].y=y1 + g * t;
		    } 
		    else 
		    {
		        // Example: line (0,0)-(10,0) with circle (5,3) r5 gives fygx 3, root 16→4, fxgy 5,
		        // t 1 and 9, so the points are (1,0) and (9,0).
		        root = Math.sqrt(root);
		        double t1 = (fxgy - root) / fgsq;
		        double t2 = (fxgy + root) / fgsq;
		        pts[0] = new GPoint2Df();
		        pts[1] = new GPoint2Df();
		        pts[0].x=x1 + f * t1;
		        pts[0].y=y1 + g * t1;
		        pts[1].x=x1 + f * t2;
		        pts[1].y=y1 + g * t2;
		    }
		    return pts;
		}
	   
	
	
	
//    circle to circle

	public static GPoint2Df[] isCrossArc(GCircle ck,GCircle cl)
	{
		return isCrossArc(ck.getX(),ck.getY(),ck.getR(),
				ck.getStart(),ck.getEnd(),
				cl.getX(),cl.getY(),cl.getR(),
				cl.getStart(),cl.getEnd());
	}

	public static GPoint2Df[] isCrossArc(double ckx,double cky,double ckr,
			double cks,double cke,
			double clx,double cly,double clr,
			double cls,double cle)
	{

	    GPoint2Df pts[]=isCrossCircle(ckx, cky, ckr, clx, cly, clr);
	    if(pts==null) return null;
	    
	    
	    if(pts[0]!=null)
	    {
			// Angles here are converted to degrees but not wrapped, and a point must lie within
			// both arcs' ranges to survive.
			double ak = getAngle2D( ckx, cky,pts[0].x,pts[0].y)*180.0/Math.PI;
			double al = getAngle2D( clx, cly,pts[0].x,pts[0].y)*180.0/Math.PI;
			if(    (!isInnerAngl2PI(cks, cke, ak )) || 
			(!isInnerAngl2PI(cls, cle, al ))) pts[0]=null;
	    }

	    if(pts[1]!=null)
	    {
			    double ak = getAngle2D( ckx, cky,pts[1].x,pts[1].y)*180.0/Math.PI;
				double al = getAngle2D( clx, cly,pts[1].x,pts[1].y)*180.0/Math.PI;
				if((!isInnerAngl2PI(cks, cke, ak )) || 
				(!isInnerAngl2PI(cls, cle, al ))) pts[1]=null;
    	}
	    if((pts[0]==null) && (pts[1]==null)) return null;
	    
	    // Compacts a lone survivor into slot 0, as the segment clipper does.
	    if( pts[0]==null) 
	    { pts[0]=pts[1];pts[1]=null;}
	    return pts;
	}
	
	public static GPoint2Df[] isCrossCircle(GCircle ck,GCircle cl)
	{
		return isCrossCircle(ck.getX(),ck.getY(),ck.getR(),cl.getX(),cl.getY(),cl.getR());
	}
	/**
	 * Same chord construction as isCross2Circle, but it always returns two slots and leaves the
	 * second null when the circles touch.
	 */
	public static GPoint2Df[] isCrossCircle(double ckx,double cky,double ckr,
			double clx,double cly,double clr)
	{
	    double xlk, ylk, delrsq, sumrsq, distsq, root, rksq, rlsq, scl, dstinv, xfac, yfac, y, x;

	  //             CONVENIENCE VARIABLES.
	  //       K-SUBSCRIPTS IS FIRST CIRCLE,
	  //       L-SUBSCRIPTS IS SECOND CIRCLE.


	    GPoint2Df[] pts= new GPoint2Df[2];
	  rksq=ckr*ckr;
	  rlsq=clr*clr;
	  xlk=clx-ckx; ylk=cly-cky;
	  distsq=xlk*xlk+ylk*ylk;
	 if(distsq< 0.001f) return null;   //  distance too small , and have same center

	delrsq=rlsq-rksq;    //   (r2^2-r1^2)
	sumrsq=rksq+rlsq;    //   (r1^2+r2^2) 
	root=2*sumrsq*distsq-(distsq*distsq)-(delrsq*delrsq);
	if(root<-0.001f) return null;

	dstinv=0.5/distsq;
	scl=0.5-delrsq*dstinv;
	x=xlk*scl+ckx;
	y=ylk*scl+cky;
	if(root < 0.001f)
	{
		pts[0]=new GPoint2Df(x,y);
		return pts;
	}
	     

	root=dstinv*Math.sqrt(root);
	xfac=xlk*root;
	yfac=ylk*root;
	pts[0]=new GPoint2Df(x-yfac, y+xfac);
	pts[1]=new GPoint2Df(x+yfac,y-xfac);
	return pts;
	}
	
	
	
}
