/*
 * Converts a fractional time value between TimeUnit units.
 */
package unnamed

import java.util.concurrent.TimeUnit

public open class TimeConversions {
  public companion object {
    @JvmStatic
    fun convertValue(value: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double {
      var value = value
      // This is 0 when the target unit is coarser, so the else branch divides instead; for 1500 ms
      // to seconds it divides by 1000, giving 1.5.
      var convert: Long = targetUnit.convert(1, sourceUnit)
      if (convert > 0) {
        value *= convert.toDouble()
      } else {
        convert = sourceUnit.convert(1, targetUnit)
        value /= convert.toDouble()
      }
      return value
    }
  }
}
