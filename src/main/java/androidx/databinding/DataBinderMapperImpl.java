/*
 * Adds the app's mapper in the package-private constructor, so every lookup through this merged
 * mapper can reach it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the app's mapper, which brings in the data
 * binding library's own mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talnotec.app.DataBinderMapperImpl());
  }
}
