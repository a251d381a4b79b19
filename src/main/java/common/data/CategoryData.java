package common.data;

/** A category's data as the older version's category models take it (CatModel.setData). */
public class CategoryData {
}
