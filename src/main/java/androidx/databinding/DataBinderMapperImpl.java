/*
 * The constructor adds one mapper, so every layout lookup goes to the app's own mapper.
 */
package androidx.databinding;

/** Written as the data-binding compiler generates it: the merged mapper DataBindingUtil loads, holding the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.maskparty.DataBinderMapperImpl());
  }
}
