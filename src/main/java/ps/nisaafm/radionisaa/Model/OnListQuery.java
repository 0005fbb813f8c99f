package ps.nisaafm.radionisaa.Model;

import java.util.ArrayList;

/**
 * Answer of a feed request: the parsed items, or a failure.
 */
public interface OnListQuery {

    void onListReady(ArrayList<?> list);

    void onFail();
}
