/*
 * Builds and serves a fixed registry that maps thirteen Kotlin class keys to
 * AdditionalInformationConfig objects. Each config bundles a name string, a parser instance, a
 * target-finder instance, a list of property-name strings and a list of parent classes. The map is
 * built lazily on the first call to getConfig or getAllConfigs, using double-checked locking on a
 * volatile field. That one map is then shared by every later call on the same instance. getConfig
 * answers single lookups by KClass and getAllConfigs returns a fresh list of every entry; neither
 * rebuilds or changes the map after it is published.
 */
package cmoney.linenru.stock.model.additionalinfo;

import cmoney.linenru.stock.model.data.CommodityStockCandlestickTick;
import cmoney.linenru.stock.model.data.CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl;
import cmoney.linenru.stock.model.data.DataParser_CommodityStockCandlestickTick_Impl;
import cmoney.linenru.stock.model.data.DataParser_FiveDayAverageVolume_Impl;
import cmoney.linenru.stock.model.data.DataParser_IndexCalculation_Impl;
import cmoney.linenru.stock.model.data.DataParser_IndexCommodityCandlestickTick_Impl;
import cmoney.linenru.stock.model.data.DataParser_IndexCommodity_Impl;
import cmoney.linenru.stock.model.data.DataParser_LinEnRuBasicInfo_Impl;
import cmoney.linenru.stock.model.data.DataParser_LinEnruLights_Impl;
import cmoney.linenru.stock.model.data.DataParser_StockCalculation_Impl;
import cmoney.linenru.stock.model.data.DataParser_StockCommodity_Impl;
import cmoney.linenru.stock.model.data.DataParser_TopFiveStockEntrust_Impl;
import cmoney.linenru.stock.model.data.FiveDayAverageVolume;
import cmoney.linenru.stock.model.data.IndexCalculation;
import cmoney.linenru.stock.model.data.IndexCommodity;
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick;
import cmoney.linenru.stock.model.data.IndexCommodityValidTimeStockCommodity;
import cmoney.linenru.stock.model.data.LinEnRuBasicInfo;
import cmoney.linenru.stock.model.data.LinEnruLights;
import cmoney.linenru.stock.model.data.StockCalculation;
import cmoney.linenru.stock.model.data.StockCommodity;
import cmoney.linenru.stock.model.data.TargetFinder_CommodityStockCandlestickTick_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_FiveDayAverageVolume_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_IndexCalculation_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_IndexCommodityCandlestickTick_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_IndexCommodity_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_LinEnRuBasicInfo_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_LinEnruLights_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_StockCalculation_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_StockCommodity_Impl;
import cmoney.linenru.stock.model.data.TargetFinder_TopFiveStockEntrust_Impl;
import cmoney.linenru.stock.model.data.TopFiveStockEntrust;

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig;
import com.privovio.data_additionalinformation.model.CommodityValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeDataParserImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.SignalDataParserImpl;
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;
import com.privovio.domain_additionalinformation.data.Signal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Provides both overrides of LinEnRuConfigHelper from one lazily built map. That map is the only
 * state, so creating an instance costs nothing and the first caller pays for the build.
 */
public final class LinEnRuConfigHelper_Impl extends LinEnRuConfigHelper {
  /**
   * Null until the first build finishes, then set once to a fully filled map and never replaced.
   * Because the field is volatile, the unlocked read in getConfigMap sees either null or the
   * complete map with all thirteen puts visible, never a half-built one.
   */
  private volatile ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _configMap;

  /**
   * Returns the published map without locking when it exists; otherwise it takes the instance
   * lock, checks again and builds. The second check covers two threads that both saw null. The
   * thread that enters the lock second finds the field set and returns it, instead of building a
   * second map with new parser and finder objects and overwriting the first.
   */
  private ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> getConfigMap() {
    if (_configMap != null) {
      return _configMap;
    } else {
      // The lock is this helper object, so any other code that synchronizes on the same instance
      // waits here while the map is built.
      synchronized(this) {
        if(_configMap == null) {
          // Entries go into this local map, which is assigned to the field only after the last
          // put, so no thread can see a partly filled registry.
          ConcurrentHashMap<KClass<?>, AdditionalInformationConfig> _config = new ConcurrentHashMap<>();
          // Every entry follows the same steps: a new parser, a new target finder, a parent list
          // and a property list, then a config built from them and stored under the same KClass
          // that is its first argument. These parser and finder objects are created once here and
          // reused by every later lookup.
          DataParser_LinEnruLights_Impl __parser_element0 = new DataParser_LinEnruLights_Impl();
          TargetFinder_LinEnruLights_Impl __targetFinder_element0 = new TargetFinder_LinEnruLights_Impl();
          List<KClass<?>> __parent_element0 = new ArrayList<>();
          // Parent lists differ by entry. Some hold the entry's own class, as here; some hold a
          // different registered class; and some stay empty.
          __parent_element0.add(JvmClassMappingKt.getKotlinClass(LinEnruLights.class));
          // The property names in every list in this method appear in Unicode code-point order of
          // their characters. Here, for example, 時 (U+6642) comes before 陳 (U+9673).
          List<String> __propertyList_element0 = new ArrayList<>();
          __propertyList_element0.add("時間");
          __propertyList_element0.add("陳美玲_大盤燈號");
          // The constructor arguments are: key class, name string, the constant 1, a nullable
          // string, parser, finder, null, property list and parent list. The third argument is 1
          // and the seventh is null in every entry; the fourth is null in every entry but the
          // commodity-valid-time one.
          AdditionalInformationConfig __element0 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnruLights.class),"LinEnruLights",1,null,__parser_element0,__targetFinder_element0,null,__propertyList_element0,__parent_element0);
          // put replaces any earlier value under an equal key, so registering a class twice would
          // silently keep only the later config. All thirteen keys in this method are distinct
          // classes.
          _config.put(JvmClassMappingKt.getKotlinClass(LinEnruLights.class), __element0);
          DataParser_IndexCalculation_Impl __parser_element1 = new DataParser_IndexCalculation_Impl();
          TargetFinder_IndexCalculation_Impl __targetFinder_element1 = new TargetFinder_IndexCalculation_Impl();
          List<KClass<?>> __parent_element1 = new ArrayList<>();
          __parent_element1.add(JvmClassMappingKt.getKotlinClass(IndexCalculation.class));
          List<String> __propertyList_element1 = new ArrayList<>();
          // This list follows code-point order as well: 上 (U+4E0A) comes before 下 (U+4E0B), and 交
          // (U+4EA4) follows both.
          __propertyList_element1.add("上漲家數");
          __propertyList_element1.add("下跌家數");
          __propertyList_element1.add("交易時間");
          __propertyList_element1.add("傳輸序號");
          __propertyList_element1.add("即時成交價");
          __propertyList_element1.add("最低價");
          __propertyList_element1.add("最高價");
          __propertyList_element1.add("標的");
          __propertyList_element1.add("漲停家數");
          __propertyList_element1.add("漲跌");
          __propertyList_element1.add("漲跌幅");
          __propertyList_element1.add("索引");
          __propertyList_element1.add("累計成交總額");
          __propertyList_element1.add("跌停家數");
          __propertyList_element1.add("開盤價");
          // For this entry the name string equals the class's simple name. Several later entries
          // use a different name, so the name cannot be derived from the key class.
          AdditionalInformationConfig __element1 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCalculation.class),"IndexCalculation",1,null,__parser_element1,__targetFinder_element1,null,__propertyList_element1,__parent_element1);
          _config.put(JvmClassMappingKt.getKotlinClass(IndexCalculation.class), __element1);
          DataParser_IndexCommodity_Impl __parser_element2 = new DataParser_IndexCommodity_Impl();
          TargetFinder_IndexCommodity_Impl __targetFinder_element2 = new TargetFinder_IndexCommodity_Impl();
          List<KClass<?>> __parent_element2 = new ArrayList<>();
          // The parent list stays empty for this entry, unlike the two entries before it.
          List<String> __propertyList_element2 = new ArrayList<>();
          __propertyList_element2.add("交易單位");
          __propertyList_element2.add("參考價");
          __propertyList_element2.add("商品名稱");
          __propertyList_element2.add("收盤時間");
          __propertyList_element2.add("標的");
          __propertyList_element2.add("開盤時間");
          AdditionalInformationConfig __element2 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCommodity.class),"IndexCommodity",1,null,__parser_element2,__targetFinder_element2,null,__propertyList_element2,__parent_element2);
          _config.put(JvmClassMappingKt.getKotlinClass(IndexCommodity.class), __element2);
          DataParser_IndexCommodityCandlestickTick_Impl __parser_element3 = new DataParser_IndexCommodityCandlestickTick_Impl();
          TargetFinder_IndexCommodityCandlestickTick_Impl __targetFinder_element3 = new TargetFinder_IndexCommodityCandlestickTick_Impl();
          List<KClass<?>> __parent_element3 = new ArrayList<>();
          // This tick entry's only parent is IndexCalculation, a separately registered class, not
          // its own class.
          __parent_element3.add(JvmClassMappingKt.getKotlinClass(IndexCalculation.class));
          List<String> __propertyList_element3 = new ArrayList<>();
          __propertyList_element3.add("傳輸序號");
          __propertyList_element3.add("區間成交總額");
          __propertyList_element3.add("收盤價");
          __propertyList_element3.add("時間");
          __propertyList_element3.add("時間間隔");
          __propertyList_element3.add("最低價");
          __propertyList_element3.add("最高價");
          __propertyList_element3.add("標的");
          __propertyList_element3.add("漲跌幅");
          __propertyList_element3.add("索引");
          __propertyList_element3.add("累計成交總額");
          __propertyList_element3.add("開盤價");
          // The name string combines two type names in a generic-looking form and differs from the
          // key's class name.
          AdditionalInformationConfig __element3 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCommodityCandlestickTick.class),"CandlestickChartTick<IndexCommodity,IndexTick>",1,null,__parser_element3,__targetFinder_element3,null,__propertyList_element3,__parent_element3);
          _config.put(JvmClassMappingKt.getKotlinClass(IndexCommodityCandlestickTick.class), __element3);
          DataParser_CommodityStockCandlestickTick_Impl __parser_element4 = new DataParser_CommodityStockCandlestickTick_Impl();
          TargetFinder_CommodityStockCandlestickTick_Impl __targetFinder_element4 = new TargetFinder_CommodityStockCandlestickTick_Impl();
          List<KClass<?>> __parent_element4 = new ArrayList<>();
          // The parent is StockCalculation, matching how the index tick entry points at
          // IndexCalculation.
          __parent_element4.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));
          List<String> __propertyList_element4 = new ArrayList<>();
          __propertyList_element4.add("傳輸序號");
          __propertyList_element4.add("區間成交總量");
          __propertyList_element4.add("收盤價");
          __propertyList_element4.add("時間");
          __propertyList_element4.add("時間間隔");
          __propertyList_element4.add("最低價");
          __propertyList_element4.add("最高價");
          __propertyList_element4.add("標的");
          __propertyList_element4.add("索引");
          __propertyList_element4.add("累積成交總量");
          __propertyList_element4.add("累計成交總額");
          __propertyList_element4.add("開盤價");
          // This name string follows the same two-type pattern as the index tick entry, with stock
          // types in place of index types.
          AdditionalInformationConfig __element4 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(CommodityStockCandlestickTick.class),"CandlestickChartTick<StockCommodity,StockTick>",1,null,__parser_element4,__targetFinder_element4,null,__propertyList_element4,__parent_element4);
          _config.put(JvmClassMappingKt.getKotlinClass(CommodityStockCandlestickTick.class), __element4);
          DataParser_TopFiveStockEntrust_Impl __parser_element5 = new DataParser_TopFiveStockEntrust_Impl();
          TargetFinder_TopFiveStockEntrust_Impl __targetFinder_element5 = new TargetFinder_TopFiveStockEntrust_Impl();
          List<KClass<?>> __parent_element5 = new ArrayList<>();
          // The parent list holds the entry's own class.
          __parent_element5.add(JvmClassMappingKt.getKotlinClass(TopFiveStockEntrust.class));
          List<String> __propertyList_element5 = new ArrayList<>();
          __propertyList_element5.add("傳輸序號");
          // This property name includes a space and a parenthesised suffix, so it must be stored
          // exactly as written here.
          __propertyList_element5.add("委託價格狀態 (複合式數值)");
          __propertyList_element5.add("揭示時間");
          __propertyList_element5.add("標的");
          __propertyList_element5.add("第一買進價");
          __propertyList_element5.add("第一買進量");
          __propertyList_element5.add("第一賣出價");
          __propertyList_element5.add("第一賣出量");
          __propertyList_element5.add("第三買進價");
          __propertyList_element5.add("第三買進量");
          __propertyList_element5.add("第三賣出價");
          __propertyList_element5.add("第三賣出量");
          __propertyList_element5.add("第二買進價");
          __propertyList_element5.add("第二買進量");
          __propertyList_element5.add("第二賣出價");
          __propertyList_element5.add("第二賣出量");
          __propertyList_element5.add("第五買進價");
          __propertyList_element5.add("第五買進量");
          __propertyList_element5.add("第五賣出價");
          __propertyList_element5.add("第五賣出量");
          __propertyList_element5.add("第四買進價");
          __propertyList_element5.add("第四買進量");
          __propertyList_element5.add("第四賣出價");
          __propertyList_element5.add("第四賣出量");
          // The name string StockEntrust differs from the key class TopFiveStockEntrust.
          AdditionalInformationConfig __element5 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(TopFiveStockEntrust.class),"StockEntrust",1,null,__parser_element5,__targetFinder_element5,null,__propertyList_element5,__parent_element5);
          _config.put(JvmClassMappingKt.getKotlinClass(TopFiveStockEntrust.class), __element5);
          DataParser_LinEnRuBasicInfo_Impl __parser_element6 = new DataParser_LinEnRuBasicInfo_Impl();
          TargetFinder_LinEnRuBasicInfo_Impl __targetFinder_element6 = new TargetFinder_LinEnRuBasicInfo_Impl();
          List<KClass<?>> __parent_element6 = new ArrayList<>();
          // Like the stock tick entry, this one names StockCalculation as its parent instead of
          // its own class.
          __parent_element6.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));
          List<String> __propertyList_element6 = new ArrayList<>();
          __propertyList_element6.add("成交金額(百萬)");
          __propertyList_element6.add("細產業分類");
          __propertyList_element6.add("股本(億)");
          __propertyList_element6.add("股票代號");
          // The name string DetailedIndustryCategory differs from the key class LinEnRuBasicInfo.
          AdditionalInformationConfig __element6 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(LinEnRuBasicInfo.class),"DetailedIndustryCategory",1,null,__parser_element6,__targetFinder_element6,null,__propertyList_element6,__parent_element6);
          _config.put(JvmClassMappingKt.getKotlinClass(LinEnRuBasicInfo.class), __element6);
          DataParser_FiveDayAverageVolume_Impl __parser_element7 = new DataParser_FiveDayAverageVolume_Impl();
          TargetFinder_FiveDayAverageVolume_Impl __targetFinder_element7 = new TargetFinder_FiveDayAverageVolume_Impl();
          // This entry's parent list is left empty.
          List<KClass<?>> __parent_element7 = new ArrayList<>();
          List<String> __propertyList_element7 = new ArrayList<>();
          // The name starting with an ASCII digit sorts ahead of the CJK name, since digits have
          // lower code points.
          __propertyList_element7.add("5日均量");
          __propertyList_element7.add("股票代號");
          AdditionalInformationConfig __element7 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(FiveDayAverageVolume.class),"FiveDayAverageVolume",1,null,__parser_element7,__targetFinder_element7,null,__propertyList_element7,__parent_element7);
          _config.put(JvmClassMappingKt.getKotlinClass(FiveDayAverageVolume.class), __element7);
          DataParser_StockCalculation_Impl __parser_element8 = new DataParser_StockCalculation_Impl();
          TargetFinder_StockCalculation_Impl __targetFinder_element8 = new TargetFinder_StockCalculation_Impl();
          List<KClass<?>> __parent_element8 = new ArrayList<>();
          // The parent is the entry's own class, StockCalculation, which the two earlier stock
          // entries also point to.
          __parent_element8.add(JvmClassMappingKt.getKotlinClass(StockCalculation.class));
          List<String> __propertyList_element8 = new ArrayList<>();
          __propertyList_element8.add("交易時間");
          __propertyList_element8.add("傳輸序號");
          __propertyList_element8.add("內外盤旗標");
          __propertyList_element8.add("內盤總量");
          __propertyList_element8.add("即時成交價");
          __propertyList_element8.add("即時成交量");
          __propertyList_element8.add("外盤總量");
          __propertyList_element8.add("成交委買價");
          __propertyList_element8.add("成交委賣價");
          __propertyList_element8.add("成交金額");
          __propertyList_element8.add("最低價");
          __propertyList_element8.add("最高價");
          __propertyList_element8.add("標的");
          __propertyList_element8.add("漲跌");
          __propertyList_element8.add("漲跌幅");
          __propertyList_element8.add("索引");
          __propertyList_element8.add("累計成交總額");
          __propertyList_element8.add("累計成交量");
          __propertyList_element8.add("開盤價");
          // With nineteen property names, this is the largest list after the order-book entry's
          // twenty-four.
          AdditionalInformationConfig __element8 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(StockCalculation.class),"StockCalculation",1,null,__parser_element8,__targetFinder_element8,null,__propertyList_element8,__parent_element8);
          _config.put(JvmClassMappingKt.getKotlinClass(StockCalculation.class), __element8);
          DataParser_StockCommodity_Impl __parser_element9 = new DataParser_StockCommodity_Impl();
          TargetFinder_StockCommodity_Impl __targetFinder_element9 = new TargetFinder_StockCommodity_Impl();
          // The parent list stays empty for this entry, as it does for IndexCommodity.
          List<KClass<?>> __parent_element9 = new ArrayList<>();
          List<String> __propertyList_element9 = new ArrayList<>();
          __propertyList_element9.add("參考價");
          __propertyList_element9.add("商品名稱");
          __propertyList_element9.add("收盤時間");
          __propertyList_element9.add("標的");
          __propertyList_element9.add("漲停價");
          __propertyList_element9.add("跌停價");
          __propertyList_element9.add("開盤時間");
          AdditionalInformationConfig __element9 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(StockCommodity.class),"StockCommodity",1,null,__parser_element9,__targetFinder_element9,null,__propertyList_element9,__parent_element9);
          _config.put(JvmClassMappingKt.getKotlinClass(StockCommodity.class), __element9);
          // This is the one entry that pairs a project parser with the library's generic
          // CommodityValidTimeTargetFinderImpl. That finder is built with no arguments.
          CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl __parser_element10 = new CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl();
          CommodityValidTimeTargetFinderImpl __targetFinder_element10 = new CommodityValidTimeTargetFinderImpl();
          List<KClass<?>> __parent_element10 = new ArrayList<>();
          List<String> __propertyList_element10 = new ArrayList<>();
          __propertyList_element10.add("到期時間");
          __propertyList_element10.add("收盤時間");
          __propertyList_element10.add("標的");
          __propertyList_element10.add("開始時間");
          __propertyList_element10.add("開盤時間");
          __propertyList_element10.add("預計清盤時間");
          // This is the only entry with a non-null fourth argument. The string IndexCommodity
          // matches the name given to the IndexCommodity entry registered earlier.
          AdditionalInformationConfig __element10 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(IndexCommodityValidTimeStockCommodity.class),"CommodityValidTime<IndexCommodity>",1,"IndexCommodity",__parser_element10,__targetFinder_element10,null,__propertyList_element10,__parent_element10);
          _config.put(JvmClassMappingKt.getKotlinClass(IndexCommodityValidTimeStockCommodity.class), __element10);
          // The last two entries use parser and finder types from the additional-information
          // library itself, and each is keyed by one of that library's own data classes, Signal
          // and MarketDataCacheValidTime.
          SignalDataParserImpl __parser_element11 = new SignalDataParserImpl();
          SignalTargetFinderImpl __targetFinder_element11 = new SignalTargetFinderImpl();
          List<String> __propertyList_element11 = new ArrayList<>();
          __propertyList_element11.add("是否成立");
          __propertyList_element11.add("標的");
          __propertyList_element11.add("訊號時間");
          __propertyList_element11.add("訊號頻道");
          // This parent list is created after the property list, unlike earlier entries. The order
          // does not matter, because both lists are only passed to the constructor.
          List<KClass<?>> __parent_element11 = new ArrayList<>();
          // The name string ISignal differs from the key class Signal.
          AdditionalInformationConfig __element11 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(Signal.class),"ISignal",1,null,__parser_element11,__targetFinder_element11,null,__propertyList_element11,__parent_element11);
          _config.put(JvmClassMappingKt.getKotlinClass(Signal.class), __element11);
          MarketDataCacheValidTimeDataParserImpl __parser_element12 = new MarketDataCacheValidTimeDataParserImpl();
          MarketDataCacheValidTimeTargetFinderImpl __targetFinder_element12 = new MarketDataCacheValidTimeTargetFinderImpl();
          List<String> __propertyList_element12 = new ArrayList<>();
          __propertyList_element12.add("到期時間");
          __propertyList_element12.add("商品類型");
          __propertyList_element12.add("開始時間");
          List<KClass<?>> __parent_element12 = new ArrayList<>();
          // Like the Signal entry, this uses an empty parent list and the same constant and null
          // arguments as every other entry.
          AdditionalInformationConfig __element12 = new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class),"MarketDataCacheValidTime",1,null,__parser_element12,__targetFinder_element12,null,__propertyList_element12,__parent_element12);
          _config.put(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class), __element12);
          // Publishing the map is the last step. Moving this assignment above any put would let
          // the unlocked fast path hand out an incomplete map.
          _configMap = _config;
        }
        // Reading the field here, not the local, returns the map built by another thread when this
        // thread lost the race and skipped the build.
        return _configMap;
      }
    }
  }

  @Override
  public AdditionalInformationConfig getConfig(final KClass<?> typeKClass) {
    return getConfigMap().get(typeKClass);
  }

  @Override
  public List<AdditionalInformationConfig> getAllConfigs() {
    // The values are copied into a new list, so callers may sort or change it without touching the
    // shared map. With the current registrations it holds thirteen configs, in the hash map's
    // iteration order rather than registration order.
    return new ArrayList<AdditionalInformationConfig>(getConfigMap().values());
  }
}
