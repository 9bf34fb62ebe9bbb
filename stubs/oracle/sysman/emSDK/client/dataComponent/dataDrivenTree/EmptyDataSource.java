/*
 * Stand-in for the application framework: the data source of a tree node without children,
 * written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

/**
 * A data source with no items, for leaf nodes.
 */
public class EmptyDataSource extends TreeDataSource
{
  public EmptyDataSource(DataDrivenTree tree)
  {
    super(tree);
  }
}
