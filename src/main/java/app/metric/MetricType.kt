/*
 * Two kinds of metric value: plain numbers and times.
 */
package app.metric

enum class MetricType {
  NUMERIC, TIME
}
