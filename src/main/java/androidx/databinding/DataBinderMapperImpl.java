/*
 * Adds the app module's mapper in its package-private constructor, so code outside
 * androidx.databinding cannot create another instance.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()};
 * the data binding compiler writes this class into every app. It merges the app's mapper, which in turn
 * names the libraries' mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.nordabex.xtm.DataBinderMapperImpl());
    }
}
