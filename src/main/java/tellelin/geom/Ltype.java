/*
 * Holds a line type: a name plus an optional float dash pattern, compared with isSame.
 */
package tellelin.geom;

import java.io.Serializable;

public class Ltype implements Serializable
{
    private float[] mPattern = null;
    private String mName;

    public Ltype( String name)
    {
        mName = name;
    }
    public boolean isSame( Ltype l )
    {
        // Names match ignoring case, and a null pattern counts as empty, so null matches a
        // zero-length array; elements are compared with !=, so a NaN element never matches.
        if(!l.getName().equalsIgnoreCase(getName()))
            return false;

        int size1 = (l.getPattern() == null? 0 : l.getPattern().length);
        int size2 = (getPattern() == null? 0 : getPattern().length);

        if(size1 != size2)
            return false;

        if(size1 == 0)
            return true;

        for(int i = 0; i < size1; i++)
        {
            if(l.getPattern()[i] != getPattern()[i]){
                return false;
            }
        }

        return true;
    }

    public String getName()
    {
        return mName;
    }

    public void setPattern( float[] pattern )
    {
        mPattern = pattern;
    }

    public float[] getPattern()
    {
        return mPattern;
    }
}
