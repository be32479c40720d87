package unnamed;

import java.util.Set;

/**
 * The interface fixes no iteration order, mutability or null rule for the set.
 */
public interface ItemProvider {

      /**
       * Return a {@link Set} of {@link Item} elements.
       *
       * @return A {@link Set} of items.
       */
      Set<Item> getItems();
}
