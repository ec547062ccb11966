/*
 * Holds a named drawing sheet: a rectangular area kept both as a KArea bounding box and as a
 * corner polygon, a module length split into mGridDiv steps, a grid origin per axis, and optional
 * per-axis lists of extra grid coordinates. Snapping methods find grid coordinates as center plus
 * multiples of module / divide, optionally also weighing the extra grids. The on-grid tests and
 * the addExtra methods are built on those snapping results. While the module is zero, the current
 * grid is zero and getNearGrid and the *2 variants return their input unchanged.
 */
package tellelin.geom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.vecmath.Point2d;

import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.util.Vector2;
import jp.kitec.vecmath.KPoint2d;

import tellelin.geom.util.ToolMath;

public class WorkSheet implements Serializable
{
  /**
   * getNearGridX2/Y2 snap only within currentGrid / 30 of a line, for example within 0.333 when
   * the grid is 10.
   */
  public static final int NEAR_GRID2_THRESHOLD_DIVIDE = 30;
  
  /**
   * Number of divisions of one module used by getDefNearGridX/Y.
   */
  public static final int DEF_NEAR_GRID_DIVIDE = 50;
  
  private String mName;
  private double mModule;
  private final KArea mArea;

  private int mGridDiv = 1;
  private double mGridCenterX;
  private double mGridCenterY;
  private Vector2<Double> mExtraGridX;
  private Vector2<Double> mExtraGridY;
  /**
   * Filled by setArea in the order min-min, max-min, max-max, min-max; updateArea rebuilds mArea
   * from these points.
   */
  private final List<KPoint2d> mAreaPolygon;

  public WorkSheet() {
    mArea = new KArea();

    mAreaPolygon = new ArrayList<KPoint2d>();
  }

  /**
   * Extra grids are copied into new vectors so the copy and this sheet do not share them; the
   * polygon is rebuilt by setArea from the current mArea bounds.
   */
  public WorkSheet getCopy()
  {
    WorkSheet ws = new WorkSheet();
    ws.setName(getName());
    ws.setArea(mArea.minX,mArea.minY,mArea.maxX,mArea.maxY);
    ws.mGridDiv = mGridDiv;
    ws.mModule = mModule;
    ws.mGridCenterX = mGridCenterX;
    ws.mGridCenterY = mGridCenterY;
    if(mExtraGridX != null) { ws.mExtraGridX = new Vector2<Double>(); ws.mExtraGridX.addAll(mExtraGridX); }
    if(mExtraGridY != null) { ws.mExtraGridY = new Vector2<Double>(); ws.mExtraGridY.addAll(mExtraGridY); }

    return ws;
  }

  public void setName(String name) { mName = name; }
  public String getName() { return mName; }

  public void setArea(double minx, double miny, double maxx, double maxy)
  {
    mArea.maximize();
    mArea.updateMinMax(minx,miny);
    mArea.updateMinMax(maxx,maxy);
    mAreaPolygon.clear();
    mAreaPolygon.add( new KPoint2d(minx,miny) );
    mAreaPolygon.add( new KPoint2d(maxx,miny) );
    mAreaPolygon.add( new KPoint2d(maxx,maxy) );
    mAreaPolygon.add( new KPoint2d(minx,maxy) );
  }

  public KArea getArea() { return mArea; }

  public void updateArea()
  {
    mArea.maximize();
    for(int i=0;i<mAreaPolygon.size();i++) {
      Point2d p = mAreaPolygon.get( i );
      mArea.updateMinMax( p.x,p.y );
    }
  }

  public List<KPoint2d> getAreaPolygon() { return Collections.unmodifiableList(mAreaPolygon); }

  public double getModule() { return mModule; }

  public void setModule(double module)
  {
    // Zero is accepted and turns snapping off; see getNearGrid.
    if(module < 0) throw new IllegalArgumentException();
    mModule = module;
  }

  /**
   * @param gridDivide number of divisions of one module; must be 1 or more
   */
  public void setGridDivide(int gridDivide)
  {
    if(gridDivide <= 0) throw new IllegalArgumentException();
    mGridDiv = gridDivide;
  }

  public int getGridDivide() { return mGridDiv; }

  /**
   * @return the module divided by the grid divide
   */
  public double getCurrentGrid()
  {
    // For example, module 910 with divide 2 gives a grid of 455.
    return mModule / mGridDiv;
  }


  public void setGridCenter(double x,double y)
  {
    mGridCenterX = x; mGridCenterY = y;
  }

  public double getGridCenterX() { return mGridCenterX; }
  public double getGridCenterY() { return mGridCenterY; }

  /**
   * Returns the grid value nearest to x.
   * @param extra whether the extra grids are also considered
   */
  public double getNearGridX(double x,boolean extra)
  {
    return getNearGrid(x,extra,getCurrentGrid(),getGridCenterX(),mExtraGridX);
  }


  public double getNearGridY(double y,boolean extra)
  {
    return getNearGrid(y,extra,getCurrentGrid(),getGridCenterY(),mExtraGridY);
  }


  private double getNearGrid(double v,boolean extra,
                             double currentGrid, double gridCenter, Vector2<Double> extraGrid)
  {
    // Returns v unchanged on a zero grid, which also keeps the next lines from dividing by zero.
    if(currentGrid == 0) return v;

    double near = Double.MAX_VALUE;
    double gridcandidate;
    int step = (v <= gridCenter) ? -1 : 1;
    // step picks the side of the center, and c starts at the floored distance in grid units on
    // that side. Example: center 0, grid 10, v = -27 gives step -1 and c = 2; distance 7 at c = 2,
    // then 3 at c = 3, then 13 at c = 4 stops the loop.
    int c = (int)Math.floor( (v-gridCenter)/currentGrid * step );
    // walk away from the grid center until the distance stops shrinking
    while(near > Math.abs(v - (gridCenter + currentGrid*c*step))) {
      near = Math.abs(v - (gridCenter+currentGrid*c*step));
      c++;
    }

    // c has been incremented once past the best index, hence c-1; in the example this gives
    // -1*3*10 = -30.
    gridcandidate = gridCenter + step*(c-1)*currentGrid;

    // An extra grid wins only when strictly closer, so ties keep the regular grid line.
    if(extra && extraGrid != null) {
      for(int i=0;i<extraGrid.size();i++) {
        double f = extraGrid.elementAt(i);
        double len = Math.abs(v - f);
        if(len < near) {
          gridcandidate = f;
          near = len;
        }
      }
    }

    return gridcandidate;
  }

  /**
   * Returns the nearest multiple of module / DEF_NEAR_GRID_DIVIDE, ignoring the grid center.
   */
  public double getDefNearGridX(double x)
  {
    double near = Double.MAX_VALUE;

    double div = getModule() / DEF_NEAR_GRID_DIVIDE;
    // Java % keeps the sign of x, so c is the quotient truncated toward zero, and checking
    // c-1..c+1 covers both signs. Example: module 100, div 2, x = 5.3 gives c = 2; distances 3.3,
    // 1.3 and 0.7 pick i = 3, giving 6.
    int c = (int)((x - x%div)/div);

    int res=0;
    for(int i=c-1;i<=c+1;i++) {
      // A strict < keeps the lower index on an exact tie.
      if(Math.abs(div*i - x) < near) {
        near = Math.abs(div*i - x);
        res = i;
      }
    }

    return res*div;
  }

  /**
   * Same computation as getDefNearGridX, on y.
   */
  public double getDefNearGridY(double y)
  {
    double near = Double.MAX_VALUE;

    double div = getModule() / DEF_NEAR_GRID_DIVIDE;
    int c = (int)((y - y%div)/div);

    int res=0;
    for(int i=c-1;i<=c+1;i++) {
      if(Math.abs(div*i - y) < near) {
        near = Math.abs(div*i - y);
        res = i;
      }
    }

    return res*div;
  }

  public boolean isOnGridX(double x)
  {
    // Counts extra grids as well, with ToolMath.EPS as the tolerance.
    double xx = getNearGridX(x,true);
    if(Math.abs(xx - x) < ToolMath.EPS) return true;
    else return false;
  }

  public boolean isOnGridY(double y)
  {
    double yy = getNearGridY(y,true);
    if(Math.abs(yy - y) < ToolMath.EPS) return true;
    else return false;
  }


  public boolean isOnBaseGridX(double x)
  {
    // Tests multiples of the module from 0, ignoring the grid center and divide. The second test
    // accepts remainders just below the module caused by rounding. A zero module makes the
    // remainder NaN, so the result is false.
    double c = Math.abs(x % mModule);
    if(c < ToolMath.EPS || Math.abs(c-mModule) < ToolMath.EPS) return true;
    else return false;
  }

  public boolean isOnBaseGridY(double y)
  {
    double c = Math.abs(y % mModule);
    if(c < ToolMath.EPS || Math.abs(c-mModule) < ToolMath.EPS) return true;
    else return false;
  }


  /**
   * Snaps to a grid line (or extra grid) closer than grid / NEAR_GRID2_THRESHOLD_DIVIDE;
   * otherwise returns the neighbouring grid line on the side given by dir.
   * @param dir true for the larger neighbour, false for the smaller one
   */
  public double getNearGridX2(double x,boolean dir)
  {
    if(getCurrentGrid() == 0) return x;

    // candx is the grid line at or below x. When x lies exactly on it, the else branch makes
    // candx2 equal x, which the threshold test then returns.
    int ss = (int)Math.floor( (x-getGridCenterX())/getCurrentGrid() );
    double candx = getGridCenterX() + ss*(getCurrentGrid());

    double candx1,candx2;
    if(candx < x) {
      candx1 = candx;
      candx2 = getGridCenterX() + (ss+1) * getCurrentGrid();
    }
    else {
      candx1 = getGridCenterX() + (ss-1) * getCurrentGrid();
      candx2 = candx;
    }

    // Example: center 0, grid 10, x = 23 gives candx1 20 and candx2 30, neither within 0.333.
    if(Math.abs(candx1 - x) < getCurrentGrid() / NEAR_GRID2_THRESHOLD_DIVIDE) {
      return(candx1);
    }
    if(Math.abs(candx2 - x) < getCurrentGrid() / NEAR_GRID2_THRESHOLD_DIVIDE) {
      return(candx2);
    }

    if(mExtraGridX != null) {
      for(int i=0;i<mExtraGridX.size();i++) {
        double f = mExtraGridX.elementAt(i);
        if(Math.abs(f - x) < getCurrentGrid() / NEAR_GRID2_THRESHOLD_DIVIDE) {
          return(f);
        }
        // narrow the neighbours with extra grids lying between them and x
        if(candx1 < f && x > f) {
          candx1 = f;
        }
        if(x < f && candx2 > f) {
          candx2 = f;
        }
      }
    }
    if(dir) return(candx2);
    else return(candx1);
  }

  /**
   * Same computation as getNearGridX2, on y with mExtraGridY.
   */
  public double getNearGridY2(double y,boolean dir)
  {
    if(getCurrentGrid() == 0) return y;

    int ss = (int)Math.floor( (y-getGridCenterY())/getCurrentGrid() );
    double candy = getGridCenterY() + ss*(getCurrentGrid() );

    double candy1,candy2;
    if(candy < y) {
      candy1 = candy;
      candy2 = getGridCenterY() + (ss+1) * getCurrentGrid();
    }
    else {
      candy1 = getGridCenterY() + (ss-1) * getCurrentGrid();
      candy2 = candy;
    }

    if(Math.abs(candy1 - y) < getCurrentGrid() / NEAR_GRID2_THRESHOLD_DIVIDE) {
      return(candy1);
    }
    if(Math.abs(candy2 - y) < getCurrentGrid() / NEAR_GRID2_THRESHOLD_DIVIDE) {
      return(candy2);
    }

    if(mExtraGridY != null) {
      for(int i=0;i<mExtraGridY.size();i++) {
        double f = mExtraGridY.elementAt(i);
        if(Math.abs(f - y) < getCurrentGrid() / NEAR_GRID2_THRESHOLD_DIVIDE) {
          return(f);
        }
        if(candy1 < f && y > f) {
          candy1 = f;
        }
        if(y < f && candy2 > f) {
          candy2 = f;
        }
      }
    }
    if(dir) return(candy2);
    else return(candy1);
  }

  /**
   * Returns the index of the grid line of the given module, counted from bx, nearest to x.
   */
  public int getNearNotExtraGrid(double x,double bx, double module)
  {
    double near = Double.MAX_VALUE;

    int step = (x <= bx) ? -1 : 1;
    int c = (int)Math.floor( (x - bx)/module*step );
    while(near > Math.abs( x - (bx + module*c*step) )) {
      near = Math.abs(x - (bx + module*c*step));
      c++;
    }
    return step*(c-1);
  }

  /**
   * Returns the live vector, which stays null until the first successful addExtraGridX.
   */
  public Vector2<Double> getExtraGridX() { return mExtraGridX; }

  public Vector2<Double> getExtraGridY() { return mExtraGridY; }

  public boolean addExtraGridX(double x)
  {
    // Because extras are included here, x within EPS of a grid line or of an existing extra grid
    // is rejected before the loop.
    if(Math.abs( getNearGridX(x,true) - x ) < ToolMath.EPS) {
      return false;
    }

    if(mExtraGridX == null) mExtraGridX = new Vector2<Double>();

    for(int i=0;i<mExtraGridX.size();i++) {
      Double f = mExtraGridX.elementAt(i);
      // Compares by exact equality after unboxing.
      if(f == x) return false;
    }

    mExtraGridX.addElement(new Double(x));

    return true;
  }

  public boolean addExtraGridY(double y)
  {
    // Rejects y within EPS of a grid line or of an existing extra grid, exactly as addExtraGridX
    // does for x.
    if(Math.abs( getNearGridY(y,true) - y ) < ToolMath.EPS) {
      return false;
    }

    if(mExtraGridY == null) mExtraGridY = new Vector2<Double>();

    for(int i=0;i<mExtraGridY.size();i++) {
      Double f = mExtraGridY.elementAt(i);
      // Unlike the X version, duplicates are detected within ToolMath.EPS.
      if(Math.abs( f - y ) < ToolMath.EPS) return false;
    }

    mExtraGridY.addElement(new Double(y));

    return true;
  }

 }
