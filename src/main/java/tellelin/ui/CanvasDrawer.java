/*
 * Draws a caller-typed data object onto rich graphics, with a separate dynamic pass.
 */
package tellelin.ui;

import jp.kitec.lib.kwt.IRichGraphics;

public interface CanvasDrawer<DrawDataT> {


    void draw(DrawDataT drawData, IRichGraphics g);

    void drawDynamic(DrawDataT drawData, IRichGraphics g);

}
