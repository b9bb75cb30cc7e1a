package androidx.databinding;

/**
 * The app's root data binding mapper, which DataBindingUtil loads: it merges the app module's
 * mapper and, through it, the mappers that one collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jaldavia.app.DataBinderMapperImpl());
  }
}
