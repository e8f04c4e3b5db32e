/*
 * Caches findViewById results in a SparseArray that is stored as the parent view's tag and keyed
 * by view id, so repeated lookups skip the tree search. The parent's tag must hold nothing else,
 * because it is cast to that array.
 */
package common.view;

import android.util.SparseArray;
import android.view.View;

/**
 * タグに格納したViewのキャッシュを行う
 */
public class ViewCache
{
	/**
	 * タグに格納したViewのキャッシュを行う。もしキャッシュ内に対象Viewがない場合はfindViewByIdを発行してキャッシュを行う。
	 * @param parent 親View
	 * @param id Viewのid
	 * @return 指定されたidのView
	 */
    static public View findCachedView( View parent, int id)
    {
		@SuppressWarnings("unchecked")
		SparseArray<View> map = (SparseArray<View>)parent.getTag();
		if( map == null )
		{
			map = new SparseArray<View>();
			parent.setTag( map );
		}
		View v = map.get( id );
		// A null result from findViewById is stored too, but get still returns null for it, so
		// that id is searched again on every call.
		if( v == null )
		{
			v = parent.findViewById( id );
			map.put( id, v );
		}
		return v;
    }
}
