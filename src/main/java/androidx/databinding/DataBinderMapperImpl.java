/*
 * Registers the app module's generated binding mapper in the merged mapper that the runtime uses.
 */
package androidx.databinding;

/**
 * 数据绑定编译器生成的总映射:DataBindingUtil 经此找到应用的 DataBinderMapperImpl。
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dralano.nut.college.DataBinderMapperImpl());
    }
}
