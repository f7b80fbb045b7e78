/*
 * Reads every file in a directory as JSON and, for each entry of its "reveList" array, writes one
 * Excel workbook by filling a template. main lists and parses the files, writeJSONToFile walks the
 * entries and passes down the top-level "tableName", and reveListItem turns an entry's
 * "coloumnList" into showList rows, normalizes their type and annotation text, then fills the
 * template. Config holds static paths that main may overwrite from its arguments, so that must
 * happen before any file is read or written.
 */
package top.dorrador.jsonToExcel;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.enums.WriteDirectionEnum;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillConfig;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

import top.dorrador.common.utils.PathLink;
import top.dorrador.jsonToExcel.entity.showList;

/**
 * 作为 json config文件转回 excel 的文件
 */
public class Main {

    /**
     * Mutable static defaults; main replaces dirPath and baseDir when arguments are given, while
     * templateFileName is read from resources.
     */
    private static class Config{
        public static String dirPath = "C:\\CODE\\JAVA\\MyProject\\MyUtils\\module-use\\jsonToExcel\\src\\main\\resources";

        public static String templateFileName = "top/dorrador/jsonToExcel/模板.xlsx";

        public static String baseDir = "D:\\window\\桌面\\表说明";
    }


    public static void main(String[] args) throws IOException {
        // 参数：json 文件夹、输出文件夹，未给出时使用 Config 中的默认值
        if (args.length > 0) {
            Config.dirPath = args[0];
        }
        if (args.length > 1) {
            Config.baseDir = args[1];
        }
        // A null extension filter takes every file and false skips subdirectories, so each file
        // found is parsed as JSON; an exception from reading or parsing leaves main and stops the
        // run.
        Collection<File> files = FileUtils.listFiles(new File(Config.dirPath), null, false);

        for (File file : files) {
            String fileToString = FileUtils.readFileToString(file, "utf-8");
            JSONObject jsonObject = JSON.parseObject(fileToString);

            writeJSONToFile(jsonObject);
        }
    }

    // 解析 json 保存到 一个集合中
    private static void writeJSONToFile(JSONObject jsonObject) {
        JSONArray reveList = jsonObject.getJSONArray("reveList");

        // The parent table name is used only to build the "父级ID" annotation of each column.
        String parentTableName = jsonObject.getString("tableName");

        // 遍历写文件
        for (int i = 0; i < reveList.size(); i++) {
            JSONObject reveItem = reveList.getJSONObject(i);

            reveListItem(reveItem, parentTableName);
        }
    }

    private static void reveListItem(JSONObject reveItem, String parentTable) {
        Map<String, Object> map = new HashMap<>();

        String name = reveItem.getString("name");
        String tableName = reveItem.getString("tableName");

        map.put("name", name);
        map.put("tableName", tableName);

        // 集合
        JSONArray coloumnList = reveItem.getJSONArray("coloumnList");
        List<showList> data = new LinkedList<>();


        // 遍历转换为数据实体
        for (int i = 0; i < coloumnList.size(); i++) {
            JSONObject item = coloumnList.getObject(i , JSONObject.class);

            showList row = new showList();

            row.setTblcolname(item.getString("tblcolname"));
            row.setCommon(item.getString("common"));
            row.setType(item.getString("type"));

            // 还原原始的 type类型回去
            Map<String, String> types = new HashMap<>();
            types.put("vchar", "varchar");
            types.put("relation", "varchar");
            types.put("switch", "varchar");

            types.put("decimal", "number");
            types.put("integer", "number");

            types.forEach((key, value) -> {
                if (row.getType().contains(key)) {
                    row.setType(value);
                }
            });

            // 设置 另一个其他的 key 用于判断注解来进行 special 标准化
            Map<String , String > others = new HashMap<>();
            others.put("单据状态" , "SAVE保存，SUBMIT已提交，APPROVENOPASS审批不通过，APPROVEPASS审批通过");
            others.put("审核人ID" , "关联link_User【id】");
            others.put("创建者" , "关联link_User【id】");
            others.put("最后修改人" , "关联link_User【id】");
            others.put("项目编码" , "关联link_value_project【code】");
            others.put("阶段编码" , "关联link_value_bs_project_stage【code】");
            others.put("是否最新" , "1是 0否");
            others.put("分期编码" , "关联link_value_basic_stage【code】");
            others.put("楼栋编码" , "关联link_value_building【code】");
            others.put("业态编码" , "关联link_value_bs_formats【code】");
            others.put("更新者" , "关联link_User【id】");
            // For a parent table "t_order" this yields "关联t_order【id】".
            others.put("父级ID" , "关联"+parentTable + "【id】");

            // 设置 other
            others.forEach((key, value) -> {
                if (row.getCommon().contains(key)) {
                    row.setOther(value);
                }
            });

            data.add(row);
        }

        // 写集合
        String fileName = MessageFormat.format("{0}/{1}.xlsx", Config.baseDir, name);
        ExcelWriter excelWriter = EasyExcel.write(fileName).withTemplate(
                PathLink.getResourcesInputStream(Config.templateFileName)) .build();
        WriteSheet writeSheet = EasyExcel.writerSheet().build();

        // Vertical fill writes each row below the previous one, starting at the template's "data"
        // list placeholders.
        FillConfig fillConfig = FillConfig.builder().direction(WriteDirectionEnum.VERTICAL).build();
        excelWriter.fill(new FillWrapper("data", data), fillConfig, writeSheet);

        // Fills the single name and tableName placeholders after the list has been filled.
        excelWriter.fill(map, writeSheet);

        // Flushes and closes the workbook; without it the output file is left incomplete.
        excelWriter.finish();
    }
}
