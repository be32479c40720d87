/*
 * Lists the operations on stored favourite palettes in two shapes: plain return values (Integer
 * counts, List<Long>, lists of PaletteBean) and RxJava Single wrappers for the methods ending in
 * Async. Only some operations exist in both shapes, such as bulk insert and bulk update.
 */
package unnamed;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.List;

import io.reactivex.Single;

/** The favourite palettes (table favourite_palette), owned by a user or by nobody. */
public interface UserPaletteDao {
  Integer deletePalettes(List<PaletteBean> palettes);

  Single<Integer> deleteByUserIdAsync(String userId);

  List<PaletteBean> getPalettesByDataTypes(int[] dataTypes);

  Integer updatePalettes(List<PaletteBean> palette);

  Single<Integer> updatePaletteAsync(PaletteBean palette);

  Single<List<PaletteBean>> getPalettesByUserAsync(String userId);

  Single<Long> insertPaletteAsync(PaletteBean palette);

  List<Long> insertPalettes(List<PaletteBean> palette);

  Single<List<PaletteBean>> getPalettesByUserAndDataTypesAsync(String userId, int[] dataTypes);

  Single<Integer> updatePalettesAsync(List<PaletteBean> palette);

  Single<List<Long>> insertPalettesAsync(List<PaletteBean> palette);

  Single<Integer> deletePaletteAsync(PaletteBean palette);
}
